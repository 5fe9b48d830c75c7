/*
 * Deletes one song by posting an empty form to a URL built from the band uuid, the set list uuid
 * and the song uuid. On success it re-downloads that set list's songs, and any exception ends in
 * false.
 */
package nl.norviro.bandappsetlistmanager.threads.song;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

public class DeleteSongThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public DeleteSongThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {

        // Note the order: the song uuid comes first and the set list uuid second, unlike the URL
        // builder, which takes the set list first.
        String songUuid = params[0];
        String setListUuid = params[1];

        try {

            DataLayer layer = new DataLayer(context);

            PostRequest request = new PostRequest(context);
            request.send(static_urls.song.deleteSongUrl(
                    layer.getUser().realmGet$bandUuid(),
                    setListUuid,
                    songUuid
            ), new HashMap<String, String>());

            if(request.isSuccess()) {

                new DownloadSongsThread(context).doInBackground(setListUuid);

                return true;

            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
