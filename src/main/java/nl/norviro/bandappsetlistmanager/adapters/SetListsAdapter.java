/*
 * Feeds the navigation drawer's list with every stored set list, showing each by name. Like the
 * songs adapter, it holds only a data layer and re-queries getSetLists() for the count and for
 * each row. It inflates a fresh row per position without reusing convertView.
 */
package nl.norviro.bandappsetlistmanager.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.SetListModel;

public class SetListsAdapter extends BaseAdapter {
    private Context context;
    private DataLayer dataLayer;

    public SetListsAdapter(Context context) {
        this.context = context;
        this.dataLayer = new DataLayer(context);
    }

    public int getCount() {
        return this.dataLayer.getSetLists().size();
    }

    /**
     * MainActivity's click handler looks up the same position in its own getSetLists() call, so
     * both depend on that method keeping a stable order.
     */
    public SetListModel getItem(int position) {
        return this.dataLayer.getSetLists().get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The null parent means the layout root's own layout parameters are not applied to the
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_setlist, null);

        SetListModel setListModel = getItem(position);
        TextView tv_name = view.findViewById(R.id.ai_setlist_name);
        tv_name.setText(setListModel.realmGet$name());

        return view;
    }
}
