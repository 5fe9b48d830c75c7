/*
 * Adapts a caller-supplied list of set list models to rows built from the adapter_item_setlist
 * layout, each showing just the set list's name.
 */
package nl.norviro.bandappsetlistmanager.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.models.SetListModel;

public class DrawerAdapter extends ArrayAdapter<SetListModel> {
    /**
     * Items come from the caller, either through the list constructor or added later; this adapter
     * never reads storage itself.
     */
    public DrawerAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public DrawerAdapter(Context context, int resource, List<SetListModel> items) {
        super(context, resource, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled row is reused when offered, and a new one is inflated only otherwise.
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.adapter_item_setlist, null);
        }

        SetListModel p = getItem(position);

        // A null item skips filling the name, so the row keeps whatever text it last held.
        if (p != null) {
            TextView tv_name = v.findViewById(R.id.ai_setlist_name);
            tv_name.setText(p.realmGet$name());
        }

        return v;
    }
}
