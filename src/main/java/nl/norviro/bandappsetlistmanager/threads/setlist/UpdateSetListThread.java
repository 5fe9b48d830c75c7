/*
 * Updates a set list's name and description on the API, taking the set list uuid, name and
 * description as params 0 to 2. It then refreshes every set list, and their songs, locally by
 * running DownloadSetListsThread synchronously.
 */
package nl.norviro.bandappsetlistmanager.threads.setlist;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

public class UpdateSetListThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public UpdateSetListThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {

        String setListUuid = params[0];
        String name = params[1];
        String description  = params[2];

        try {

            DataLayer layer = new DataLayer(context);

            HashMap<String, String> data = new HashMap<>();
            data.put("name",        name);
            data.put("description", description);

            PostRequest request = new PostRequest(context);
            request.send(static_urls.setList.updateSetListUrl(layer.getUser().realmGet$bandUuid(), setListUuid), data);

            if(request.isSuccess()) {

                // Called directly rather than through execute, so the refresh finishes before this
                // method returns. Its result is ignored, so true is returned even if the refresh
                // fails.
                new DownloadSetListsThread(context).doInBackground();

                return true;

            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
