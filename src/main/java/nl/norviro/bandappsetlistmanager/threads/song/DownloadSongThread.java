/*
 * Fetches one song with an authenticated GET, because the one-argument send adds the stored user's
 * app key as the Authorization header. It then parses the JSON body into a SongModel and inserts
 * it through DataLayer.
 */
package nl.norviro.bandappsetlistmanager.threads.song;

import android.content.Context;
import android.os.AsyncTask;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.networking.GetRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

/**
 * Object for asynchronously downloading a single song.
 */
public class DownloadSongThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public DownloadSongThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {

        // The params are the song uuid and then the set list uuid, and both are read outside the
        // try.
        String songUuid = params[0];
        String setListUuid = params[1];

        try {

            DataLayer layer = new DataLayer(context);

            GetRequest getRequest = new GetRequest(this.context);
            getRequest.send(static_urls.song.getSongUrl(
                    layer.getUser().realmGet$bandUuid(),
                    setListUuid,
                    songUuid
            ));

            // Only a code of exactly "200" counts as success. Any other code, 404 included,
            // returns false and leaves local data untouched.
            if(getRequest.isSuccess()) {

                // insert song in db
                SongModel song = new SongModel().parseJson(getRequest.getResponseBodyJSON());
                layer.insertSong(song);

                return true;

            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
