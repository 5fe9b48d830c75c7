/*
 * Feeds a list view the songs of one set list, chosen by the uuid given at construction. No copy
 * of the songs is kept: getCount and getItem each ask the data layer again, so each call sees
 * storage as it is at that moment. Each row shows the song's name and artist.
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
import nl.norviro.bandappsetlistmanager.models.SongModel;

public class SetListSongsAdapter extends BaseAdapter {
    private Context context;
    private DataLayer dataLayer;
    private String setListUuid;

    public SetListSongsAdapter(Context context, String setListUuid) {
        this.context = context;
        this.setListUuid = setListUuid;
        this.dataLayer = new DataLayer(context);
    }

    /**
     * Count and items come from separate queries, so positions stay in range only while both see
     * the same stored songs.
     */
    public int getCount() {
        return this.dataLayer.getSongs(this.setListUuid).size();
    }

    /**
     * position must be below getCount(); the list view asks only within that range.
     */
    public SongModel getItem(int position) {
        return this.dataLayer.getSongs(this.setListUuid).get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, ignoring convertView, so no row is reused
        // between scrolls.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_song, null);

        SongModel songModel = getItem(position);

        TextView tv_name = view.findViewById(R.id.ai_song_name);
        TextView tv_artist = view.findViewById(R.id.ai_song_artist);

        tv_name.setText(songModel.realmGet$name());
        tv_artist.setText(songModel.realmGet$artist());

        return view;
    }
}
