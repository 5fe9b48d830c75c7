/*
 * Creates a song in a set list on the API. params[0] is the set list uuid, and params 1 to 9 hold
 * the name, artist, url, description and five optional fields, which are sent as form fields to a
 * URL built from the stored user's band uuid and that set list uuid. On success only that set
 * list's songs are re-downloaded, synchronously, before true is returned.
 */
package nl.norviro.bandappsetlistmanager.threads.song;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

public class CreateSongThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public CreateSongThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {

        // All ten params are read before the try, so an array shorter than ten throws
        // ArrayIndexOutOfBoundsException instead of returning false.
        String setListUuid = params[0];
        String name = params[1];
        String artist  = params[2];
        String url  = params[3];
        String description  = params[4];
        String optional1 = params[5];
        String optional2 = params[6];
        String optional3 = params[7];
        String optional4 = params[8];
        String optional5 = params[9];

        try {

            DataLayer layer = new DataLayer(context);

            HashMap<String, String> data = new HashMap<>();
            data.put("name",        name);
            data.put("artist",      artist);
            data.put("url",         url);
            data.put("description", description);
            data.put("optional1",   optional1);
            data.put("optional2",   optional2);
            data.put("optional3",   optional3);
            data.put("optional4",   optional4);
            data.put("optional5",   optional5);

            PostRequest request = new PostRequest(context);
            request.send(static_urls.song.createSongUrl(
                    layer.getUser().realmGet$bandUuid(),
                    setListUuid
            ), data);

            if(request.isSuccess()) {

                // The outcome of this refresh is not checked.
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
