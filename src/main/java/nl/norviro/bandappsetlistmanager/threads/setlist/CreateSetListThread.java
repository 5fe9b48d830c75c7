package nl.norviro.bandappsetlistmanager.threads.setlist;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

/**
 * Object for asynchronously creating a SetList on the API.
 */
public class CreateSetListThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    /**
     * Construct a new CreateSetListThread
     * @param context The context in which this thread is running.
     */
    public CreateSetListThread(Context context) {
        this.context = context;
    }

    /**
     * Attempts to create the setlist on the API, and then downloads all the setlists to the client.
     * @param params A string array with two items. (0) the setlist name, (1) the setlist description.
     * @return Whether or not the request was successful.
     */
    @Override
    public Boolean doInBackground(String... params) {

        // Params are read outside the try, so fewer than two items throws instead of returning
        // false.
        String name = params[0];
        String description  = params[1];

        try {

            DataLayer layer = new DataLayer(context);

            HashMap<String, String> data = new HashMap<>();
            data.put("name",        name);
            data.put("description", description);

            PostRequest request = new PostRequest(context);
            // The band uuid comes from the stored user; any failure reading it ends in false.
            request.send(static_urls.setList.createSetListUrl(layer.getUser().realmGet$bandUuid()), data);

            if(request.isSuccess()) {

                // Called directly, so the full set list reload runs synchronously on this same
                // background thread. Its result is ignored, and true is returned even if the
                // reload fails.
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
