/*
 * Deletes one set list on the API by posting an empty form to its delete URL, which is built from
 * the stored user's band uuid and the set list uuid in params[0]. On success it re-syncs all set
 * lists by calling DownloadSetListsThread.doInBackground directly on the same worker thread, and
 * that call's result is ignored.
 */
package nl.norviro.bandappsetlistmanager.threads.setlist;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

public class DeleteSetListThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public DeleteSetListThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {

        // Read outside the try, so an empty params array throws instead of returning false.
        String setListUuid = params[0];

        try {

            DataLayer layer = new DataLayer(context);

            PostRequest request = new PostRequest(context);
            request.send(static_urls.setList.deleteSetListUrl(layer.getUser().realmGet$bandUuid(), setListUuid), new HashMap<String, String>());

            if(request.isSuccess()) {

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
