/*
 * Collects a song's name, artist, url, description and five optional fields and hands them to a
 * background task, together with the set list uuid from the fragment's arguments. The uuid is read
 * in onActivityCreated and sent with every song created from this screen. Tapping add requires a
 * non-empty name and artist; it then shows a loading message and starts CreateSongThread. That
 * task's onPostExecute, run on the UI thread, reports success and clears every field, or reports
 * failure, but only while the fragment is still attached.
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
import nl.norviro.bandappsetlistmanager.messages.DefaultMessage;
import nl.norviro.bandappsetlistmanager.messages.LoadingMessage;
import nl.norviro.bandappsetlistmanager.threads.song.CreateSongThread;

/**
 * Let's a fragment listen to an add button
 */
public class AddSongFragment extends Fragment {


    @BindView(R.id.addsong_tv_title) TextView tv_title;
    @BindView(R.id.addsong_et_name) EditText et_name;
    @BindView(R.id.addsong_et_artist) EditText et_artist;
    @BindView(R.id.addsong_et_url) EditText et_url;
    @BindView(R.id.addsong_et_description) EditText et_description;
    @BindView(R.id.addsong_et_optional1) EditText et_optional1;
    @BindView(R.id.addsong_et_optional2) EditText et_optional2;
    @BindView(R.id.addsong_et_optional3) EditText et_optional3;
    @BindView(R.id.addsong_et_optional4) EditText et_optional4;
    @BindView(R.id.addsong_et_optional5) EditText et_optional5;
    @BindView(R.id.addsong_btn_add) Button btn_add;

    /**
     * Holds the value of the "setListUuid" argument. Bundle.getString gives null when that key is
     * absent, and that value is passed to the task unchanged.
     */
    private String setListUuid;

    public AddSongFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_song, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments survive the fragment being recreated, so reading them here restores the uuid
        // each time the activity is created again.
        setListUuid = getArguments().getString("setListUuid");
    }

    /**
     * Start a new AsyncTask thread to create a song
     */
    @OnClick(R.id.addsong_btn_add)
    protected void addSongButtonClicked() {

        String name = et_name.getText().toString();
        String artist = et_artist.getText().toString();

        // The url, the description and the five optional fields may stay empty; the check below
        // looks only at name and artist.
        String url = et_url.getText().toString();
        String description = et_description.getText().toString();
        String optional1 = et_optional1.getText().toString();
        String optional2 = et_optional2.getText().toString();
        String optional3 = et_optional3.getText().toString();
        String optional4 = et_optional4.getText().toString();
        String optional5 = et_optional5.getText().toString();


        // Example: a name "Intro" with the artist left blank fails this test, so only the
        // missing-fields message appears and no task starts.
        if (!name.isEmpty() && !artist.isEmpty()) {
            LoadingMessage.displayLoadingMessage(
                    getResources().getString(R.string.addsong_message_title),
                    getResources().getString(R.string.addsong_message_loading_message),
                    getView()
            );

            // The ten strings reach the task as one varargs array in the order below: uuid first,
            // then name, artist, url, description and optional1 to optional5. Any change to this
            // call must keep the order the task expects.
            new CreateSongThread(getActivity()) {
                @Override
                protected void onPostExecute(Boolean success) {
                    // Stopped before either result message so the two never overlap. A screen
                    // closed before the task ended has nothing left to show the result in.
                    LoadingMessage.stopLoadingMessage();
                    if (!isAdded()) {
                        return;
                    }
                    // The fields are cleared only on success, so a failed attempt keeps the input
                    // for a retry. setListUuid is left untouched, so later songs go to the same
                    // set list.
                    if (success) {
                        DefaultMessage.display(
                                getResources().getString(R.string.addsong_message_title),
                                getResources().getString(R.string.addsong_message_success_message),
                                getView()
                        );

                        // Clear the text boxes
                        et_name.setText("");
                        et_artist.setText("");
                        et_url.setText("");
                        et_description.setText("");
                        et_optional1.setText("");
                        et_optional2.setText("");
                        et_optional3.setText("");
                        et_optional4.setText("");
                        et_optional5.setText("");

                    } else {
                        DefaultMessage.display(
                                getResources().getString(R.string.addsong_message_title),
                                getResources().getString(R.string.addsong_message_failure_message),
                                getView()
                        );
                    }
                }
            }.execute(
                    setListUuid,
                    name,
                    artist,
                    url,
                    description,
                    optional1,
                    optional2,
                    optional3,
                    optional4,
                    optional5
            );
        } else {
            DefaultMessage.display(
                    getResources().getString(R.string.addsong_message_title),
                    getResources().getString(R.string.addsong_message_missing_message),
                    getView()
            );
        }
    }

}
