/*
 * Updates a song on the API and then re-downloads the songs of its set list. The params are eleven
 * strings: song uuid, set list uuid, name, artist, url, description and five optional fields. The
 * last nine become form fields, and the two uuids build the update URL together with the stored
 * user's band uuid.
 */
package nl.norviro.bandappsetlistmanager.threads.song;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

public class UpdateSongThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public UpdateSongThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {

        // Read outside the try, so fewer than eleven params throws ArrayIndexOutOfBoundsException
        // instead of returning false.
        String songUuid = params[0];
        String setListUuid = params[1];
        String name = params[2];
        String artist  = params[3];
        String url  = params[4];
        String description  = params[5];
        String optional1 = params[6];
        String optional2 = params[7];
        String optional3 = params[8];
        String optional4 = params[9];
        String optional5 = params[10];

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
            request.send(static_urls.song.updateSongUrl(
                    layer.getUser().realmGet$bandUuid(),
                    setListUuid,
                    songUuid
            ), data);

            if(request.isSuccess()) {

                // Runs synchronously on this worker thread. Its result is not checked, so a failed
                // refresh still returns true.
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
