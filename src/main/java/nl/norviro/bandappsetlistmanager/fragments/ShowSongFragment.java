/*
 * Shows one stored song, chosen by the "songUuid" argument, and keeps the owning "setListUuid" for
 * navigation and background calls. onActivityCreated reads the song through a DataLayer, fills the
 * nine text views and reveals the optional ones that hold text. onRefresh runs that setup again
 * after a successful DownloadSongThread. The menu leads to updateSong, which opens the edit screen
 * on the back stack, and to deleteSong, which asks for confirmation, runs DeleteSongThread and on
 * success replaces this screen with a new ShowSetListFragment for the same set list.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.messages.DefaultMessage;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.threads.song.DeleteSongThread;
import nl.norviro.bandappsetlistmanager.threads.song.DownloadSongThread;

public class ShowSongFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.song_tv_name)
    TextView tv_name;
    @BindView(R.id.song_tv_artist)
    TextView tv_artist;
    @BindView(R.id.song_tv_url)
    TextView tv_url;
    @BindView(R.id.song_tv_description)
    TextView tv_description;
    @BindView(R.id.song_tv_optional1)
    TextView tv_optional1;
    @BindView(R.id.song_tv_optional2)
    TextView tv_optional2;
    @BindView(R.id.song_tv_optional3)
    TextView tv_optional3;
    @BindView(R.id.song_tv_optional4)
    TextView tv_optional4;
    @BindView(R.id.song_tv_optional5)
    TextView tv_optional5;

    @BindView(R.id.song_srl_main)
    SwipeRefreshLayout srl_main;

    /**
     * Never used to load data here; it only feeds arguments, thread calls and the return to the
     * set list.
     */
    String          setListUuid;
    private String  songUuid;

    private DataLayer dataLayer;

    public ShowSongFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_song, container, false);
        // Must run before onActivityCreated touches the bound views.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the update and delete menu entries to reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl_main.setOnRefreshListener(this);

        setListUuid = getArguments().getString("setListUuid");
        songUuid = getArguments().getString("songUuid");
        dataLayer = new DataLayer(getActivity());
        // song is used without a null check, so songUuid must name a song that DataLayer can find.
        SongModel song = dataLayer.getSong(songUuid);

        // Name and artist are not passed to showTextView, so their visibility comes from the
        // layout alone.
        tv_name.setText(song.realmGet$name());
        tv_artist.setText(song.realmGet$artist());
        tv_url.setText(song.realmGet$url());
        tv_description.setText(song.realmGet$description());
        tv_optional1.setText(song.realmGet$optional1());
        tv_optional2.setText(song.realmGet$optional2());
        tv_optional3.setText(song.realmGet$optional3());
        tv_optional4.setText(song.realmGet$optional4());
        tv_optional5.setText(song.realmGet$optional5());

        // Runs after every setText, since showTextView decides from the text just set.
        showTextView(tv_url);
        showTextView(tv_description);
        showTextView(tv_optional1);
        showTextView(tv_optional2);
        showTextView(tv_optional3);
        showTextView(tv_optional4);
        showTextView(tv_optional5);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.show_song, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the handled update and delete ids; other ids go to the superclass.
        switch (item.getItemId()){
            case R.id.action_showsong_update:
                updateSong();
                break;
            case R.id.action_showsong_delete:
                deleteSong();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRefresh() {
        DownloadSongThread downloadSongThread = new DownloadSongThread(getActivity()){
            @Override
            protected void onPostExecute(Boolean success) {
                // Clears the spinner even when the download fails.
                srl_main.setRefreshing(false);
                if (success && isAdded()){
                    // Runs the setup again with a null state to redraw every field from the stored
                    // song, unless the screen was closed meanwhile.
                    onActivityCreated(null);
                }
            }
        };
        // The argument order is song then set list, as the delete thread below takes them.
        downloadSongThread.execute(songUuid,setListUuid);
    }

    // Click listener methods

    protected void updateSong(){
        // The edit screen receives both keys this fragment read, under the same names.
        Bundle bundle = new Bundle();
        bundle.putString("setListUuid", setListUuid);
        bundle.putString("songUuid", songUuid);

        Fragment updateSongFragment = new UpdateSongFragment();
        updateSongFragment.setArguments(bundle);

        openFragment(updateSongFragment);
    }

    /**
     * The delete thread starts only from the positive button; the negative button has no listener
     * and only dismisses the dialog.
     */
    protected void deleteSong(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getResources().getString(R.string.showsong_message_title));
        dialog.setMessage(getResources().getString(R.string.showsong_message_confirm_message));

        dialog.setPositiveButton(getResources().getString(R.string.showsong_message_confirm_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeleteSongThread deleteSongThread = new DeleteSongThread(getActivity()) {
                    @Override
                    protected void onPostExecute(Boolean success) {
                        // A screen closed before the delete ended shows nothing more.
                        if (!isAdded()) {
                            return;
                        }
                        if (success){
                            // The message is attached to this fragment's view before
                            // openSetListFragment swaps the screen.
                            DefaultMessage.display(getResources().getString(R.string.showsong_message_title),
                                    getResources().getString(R.string.showsong_message_success_message),
                                    getView());
                            openSetListFragment();
                        } else {
                            DefaultMessage.display(getResources().getString(R.string.showsong_message_title),
                                    getResources().getString(R.string.showsong_message_failure_message),
                                    getView());
                        }
                    }
                };
                // The argument order is song then set list, as in the download call.
                deleteSongThread.execute(songUuid, setListUuid);
            }
        });

        dialog.setNegativeButton(getResources().getString(R.string.showsong_message_cancel_button), null);
        dialog.show();
    }

    // Helper methods

    private void showTextView(TextView textView){
        // Only ever shows a view and never hides it: the text "Intro riff" has length 10, which is
        // above 0, so its view becomes VISIBLE, while empty text leaves whatever visibility the
        // layout or an earlier call gave.
        if(textView.getText().length() > 0){
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adding the transaction to the back stack lets Back return to this song.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Builds a new ShowSetListFragment for the same set list, so its onActivityCreated reads the
     * list again from stored data.
     */
    final void openSetListFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("setListUuid", setListUuid);

        Fragment showSetListFragment = new ShowSetListFragment();
        showSetListFragment.setArguments(bundle);

        FragmentManager fragmentManager = getFragmentManager();
        // Not added to the back stack, so Back can't undo this replace and reopen the song screen.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, showSetListFragment)
                .disallowAddToBackStack()
                .commit();
    }
}
