package nl.norviro.bandappsetlistmanager.threads.setlist;

import android.content.Context;
import android.os.AsyncTask;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.networking.GetRequest;
import nl.norviro.bandappsetlistmanager.static_urls;
import nl.norviro.bandappsetlistmanager.threads.song.DownloadSongsThread;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Object for asynchronously downloading band's set lists from the API.
 */
public class DownloadSetListsThread extends AsyncTask<Void, Void, Boolean> {

    private Context context;

    /**
     * Constructs a new DownloadSetListsThread object
     * @param context The context this thread is running in.
     */
    public DownloadSetListsThread(Context context) {
        this.context = context;
    }

    /**
     * Downloads all the band's set lists from the API.
     * @param params No parameters supplied.
     * @return Whether or not the get request was successful.
     */
    @Override
    public Boolean doInBackground(Void... params) {

        try {

            DataLayer layer = new DataLayer(context);

            GetRequest getRequest = new GetRequest(this.context);
            getRequest.send(static_urls.setList.getSetListsUrl(layer.getUser().realmGet$bandUuid()));

            if(getRequest.isSuccess()) {

                // insert in database
                layer.clearSetLists();

                // Local set lists are already cleared at this point. A missing "setLists" key or a
                // bad entry throws, which leaves the store empty or partly filled and returns
                // false.
                JSONArray setListArray = getRequest.getResponseBodyJSON().getJSONArray("setLists");

                for(int i = 0; i < setListArray.length(); i++) {

                    JSONObject setListObject = setListArray.getJSONObject(i);
                    SetListModel setList = new SetListModel().parseJson(setListObject);

                    // Each set list is stored and its songs are fetched right away, so a response
                    // with n set lists makes n more GET requests on this thread. Song failures are
                    // ignored.
                    layer.insertSetList(setList);

                    // download songs
                    new DownloadSongsThread(context).doInBackground(setList.realmGet$uuid());
                }

                return true;
            } else if(getRequest.notFound()) {
                // A 404 is treated as "no set lists": local ones are cleared and the call counts
                // as success.
                layer.clearSetLists();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
