/*
 * Edits one song of a set list, reusing the add-song layout with its title and button relabelled.
 * onActivityCreated takes the set list and song uuids from the arguments, loads the song through
 * DataLayer, and copies its name, artist, url, description and five optional fields into the
 * inputs. The update click reads all nine inputs back and refuses to continue without a name and
 * an artist. Otherwise it passes both uuids and the nine values to UpdateSongThread while a
 * loading message is shown. onPostExecute hides that message and, while the fragment is attached,
 * shows success or failure.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.messages.DefaultMessage;
import nl.norviro.bandappsetlistmanager.messages.LoadingMessage;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.threads.song.UpdateSongThread;

public class UpdateSongFragment extends Fragment {
    /**
     * Both uuids are filled in onActivityCreated and only read when the update is sent, so they
     * must be set before a click can do its work.
     */
    private String setListUuid;
    private String songUuid;
    @BindView(R.id.addsong_tv_title)
    TextView tv_title;
    @BindView(R.id.addsong_et_name)
    EditText et_name;
    @BindView(R.id.addsong_et_artist)
    EditText et_artist;
    @BindView(R.id.addsong_et_url)
    EditText et_url;
    @BindView(R.id.addsong_et_description)
    EditText et_description;
    @BindView(R.id.addsong_et_optional1)
    EditText et_optional1;
    @BindView(R.id.addsong_et_optional2)
    EditText et_optional2;
    @BindView(R.id.addsong_et_optional3)
    EditText et_optional3;
    @BindView(R.id.addsong_et_optional4)
    EditText et_optional4;
    @BindView(R.id.addsong_et_optional5)
    EditText et_optional5;
    @BindView(R.id.addsong_btn_add)
    Button btn_add;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_song, container, false);
        // btn_add and tv_title are null until bind runs, so relabelling has to come after it.
        ButterKnife.bind(this, view);
        btn_add.setText(getResources().getString(R.string.updatesong_update));
        tv_title.setText(getResources().getString(R.string.updatesong_title));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments bundle must carry "setListUuid" and "songUuid" strings; Bundle.getString
        // returns null for a missing key.
        super.onActivityCreated(savedInstanceState);

        // get setlist id
        setListUuid = getArguments().getString("setListUuid");

        // get song id
        songUuid = getArguments().getString("songUuid");

        // get song
        DataLayer dataLayer = new DataLayer(getActivity());
        SongModel song = dataLayer.getSong(songUuid);

        // display
        et_name.setText(song.name);
        et_artist.setText(song.artist);
        et_url.setText(song.url);
        et_description.setText(song.description);
        et_optional1.setText(song.optional1);
        et_optional2.setText(song.optional2);
        et_optional3.setText(song.optional3);
        et_optional4.setText(song.optional4);
        et_optional5.setText(song.optional5);
    }

    @OnClick(R.id.addsong_btn_add)
    protected void updateSongButtonClicked() {
        // The nine values read here are sent with both uuids as one AsyncTask varargs array. Its
        // order is song uuid, set list uuid, name, artist, url, description, then optional1 to
        // optional5, so the position of each value is the contract with the thread.
        String name = et_name.getText().toString();
        String artist = et_artist.getText().toString();
        String url = et_url.getText().toString();
        String description = et_description.getText().toString();
        String optional1 = et_optional1.getText().toString();
        String optional2 = et_optional2.getText().toString();
        String optional3 = et_optional3.getText().toString();
        String optional4 = et_optional4.getText().toString();
        String optional5 = et_optional5.getText().toString();

        // Only name and artist are required. Url, description and all five optional fields may be
        // empty strings and are sent as such.
        if (name.isEmpty() || artist.isEmpty()) {
            DefaultMessage.display(getResources().getString(R.string.updatesong_message_title), getResources().getString(R.string.updatesong_message_missing_message), getView());
        } else {
            LoadingMessage.displayLoadingMessage(getResources().getString(R.string.updatesong_message_title), getResources().getString(R.string.updatesong_message_loading_message), getView());

            // execute update song thread
            new UpdateSongThread(getActivity()) {
                @Override
                protected void onPostExecute(Boolean result) {
                    // Hidden before the isAdded check so the loading message never outlives the
                    // task, even when the fragment has been removed.
                    LoadingMessage.stopLoadingMessage();
                    // A screen closed before the task ended has nothing left to show it in.
                    if (!isAdded()) {
                        return;
                    }

                    if (result) {
                        DefaultMessage.display(getResources().getString(R.string.updatesong_message_title), getResources().getString(R.string.updatesong_message_success_message), getView());
                    } else {
                        DefaultMessage.display(getResources().getString(R.string.updatesong_message_title), getResources().getString(R.string.updatesong_message_failure_message), getView());
                    }
                }
            }.execute(songUuid, setListUuid, name, artist, url, description, optional1, optional2, optional3, optional4, optional5);
        }
    }
}
