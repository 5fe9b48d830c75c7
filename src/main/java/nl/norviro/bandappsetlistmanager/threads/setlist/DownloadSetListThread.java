package nl.norviro.bandappsetlistmanager.threads.setlist;

import android.content.Context;
import android.os.AsyncTask;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.networking.GetRequest;
import nl.norviro.bandappsetlistmanager.static_urls;
import nl.norviro.bandappsetlistmanager.threads.song.DownloadSongsThread;

/**
 * Object for asynchronously download a set lists information.
 */
public class DownloadSetListThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    /**
     * Constructs a new DownloadSetListThread object.
     * @param context The context in which this thread is running.
     */
    public DownloadSetListThread(Context context) {
        this.context = context;
    }

    /**
     * Downloads the set lists information from the API.
     * @param params The set list's uuid.
     * @return Whether or not the get request has been a success.
     */
    @Override
    public Boolean doInBackground(String... params) {

        // Read outside the try, so a missing uuid throws instead of returning false.
        String setListUuid = params[0];

        try {
            DataLayer layer = new DataLayer(context);

            GetRequest getRequest = new GetRequest(this.context);
            getRequest.send(static_urls.setList.getSetListUrl(layer.getUser().realmGet$bandUuid(), setListUuid));

            if(getRequest.isSuccess()) {

                // insert in database
                SetListModel setList = new SetListModel().parseJson(getRequest.getResponseBodyJSON());
                // The set list is stored before its songs are fetched, so it stays stored even if
                // the song download fails.
                layer.insertSetList(setList);

                // download songs
                new DownloadSongsThread(context).doInBackground(setList.realmGet$uuid());

                // The song download result is ignored; true only means the set list itself was
                // stored.
                return true;

            } else {
                // Any status other than 200, including 404, returns false and leaves local data
                // unchanged.
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
