/*
 * Replaces the locally stored songs of the set list in params[0] with the list from the API, and
 * other threads call its doInBackground directly to resync after a change. A 200 response clears
 * that set list's songs and inserts each entry of the setListSongs array. A 404 means no songs, so
 * the local ones are only cleared. Any other code or exception returns false.
 */
package nl.norviro.bandappsetlistmanager.threads.song;

import android.content.Context;
import android.os.AsyncTask;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.networking.GetRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadSongsThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public DownloadSongsThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {

        String setListUuid = params[0];

        try {
            DataLayer layer = new DataLayer(context);

            GetRequest getRequest = new GetRequest(this.context);
            getRequest.send(static_urls.song.getSongsUrl(
                    layer.getUser().realmGet$bandUuid(),
                    setListUuid
            ));

            if(getRequest.isSuccess()) {
                // insert songs in db
                layer.clearSetListSongs(setListUuid);

                JSONArray songArray = getRequest.getResponseBodyJSON().getJSONArray("setListSongs");

                for(int i = 0; i < songArray.length(); i++) {

                    JSONObject songObject = songArray.getJSONObject(i);
                    SongModel song = new SongModel().parseJson(songObject);

                    layer.insertSong(song);
                }

                return true;
            } else if(getRequest.notFound()) {
                // no songs on the server, clear the local ones
                layer.clearSetListSongs(setListUuid);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
