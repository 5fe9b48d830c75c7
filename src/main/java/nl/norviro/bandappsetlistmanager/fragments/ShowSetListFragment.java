/*
 * Shows one stored set list, chosen by the "setListUuid" argument, with its title, description and
 * songs, and sends the user on to song, edit and add screens. Setup happens in onActivityCreated,
 * which reads the set list through a DataLayer and wires the list. onRefresh runs that setup again
 * after a successful DownloadSetListThread. The options menu leads to updateSetList and
 * deleteSetList, the floating button to addSongButtonClicked, and a tapped song to
 * ShowSongFragment. Forward moves go through openFragment, which keeps this screen on the back
 * stack, while a confirmed delete replaces it with the start screen.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.adapters.SetListSongsAdapter;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.messages.DefaultMessage;
import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.threads.setlist.DeleteSetListThread;
import nl.norviro.bandappsetlistmanager.threads.setlist.DownloadSetListThread;

/**
 * Implements OnRefreshListener itself, so the pull gesture on srl_main lands in onRefresh once
 * onActivityCreated registers this object.
 */
public class ShowSetListFragment
        extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so only code running after
     * onCreateView may touch these views.
     */
    @BindView(R.id.setlist_tv_title)
    TextView        tv_title;
    @BindView(R.id.setlist_tv_description)
    TextView        tv_description;
    @BindView(R.id.setlist_lv_songs)
    ListView        setlist_lv_songs;
    @BindView(R.id.setlist_ll_empty)
    LinearLayout    ll_empty;
    @BindView(R.id.setlist_fab_add)
    FloatingActionButton fab_addSong;

    @BindView(R.id.setlist_srl_main)
    SwipeRefreshLayout    srl_main;


    /**
     * Read from the arguments in onActivityCreated and handed to every screen and background task
     * this fragment starts.
     */
    private String setListUuid;

    /**
     * Recreated on each onActivityCreated call, including the reruns from onRefresh.
     */
    private DataLayer dataLayer;

    /**
     * All input arrives through setArguments, so the system can rebuild the fragment with this
     * empty constructor.
     */
    public ShowSetListFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_setlist, container, false);
        ButterKnife.bind(this, v);

        return v;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl_main.setOnRefreshListener(this);

        // The arguments must carry this key; a fragment created without a bundle throws here.
        setListUuid = getArguments().getString("setListUuid");
        dataLayer = new DataLayer(getActivity());
        // setList is used without a null check, so the uuid must name a set list that DataLayer
        // can find.
        SetListModel setList = dataLayer.getSetList(setListUuid);

        tv_title.setText(setList.realmGet$name());
        tv_description.setText(setList.realmGet$description());
        // A new adapter on every run, so a rerun after a refresh lists the songs as they are now
        // stored.
        setlist_lv_songs.setAdapter(new SetListSongsAdapter(getActivity(), setListUuid));
        setlist_lv_songs.setEmptyView(ll_empty);
        setlist_lv_songs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is resolved against a new getSongs list rather than the adapter, so
                // both must hold songs in the same order; tapping the third row opens
                // getSongs(setListUuid).get(2).
                SongModel selectedSong = dataLayer.getSongs(setListUuid).get(i);

                // These keys match the ones ShowSongFragment reads in its own onActivityCreated.
                Bundle bundle = new Bundle();
                bundle.putString("setListUuid", setListUuid);
                bundle.putString("songUuid", selectedSong.realmGet$uuid());

                Fragment songFragment = new ShowSongFragment();
                songFragment.setArguments(bundle);

                openFragment(songFragment);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.show_setlist, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two handled actions; any other id goes to the superclass.
        switch (item.getItemId()){
            case R.id.action_showsetlist_update:
                updateSetList();
                break;
            case R.id.action_showsetlist_delete:
                deleteSetList();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRefresh() {
        DownloadSetListThread downloadSetListThread = new DownloadSetListThread(getActivity()){
            @Override
            protected void onPostExecute(Boolean success) {
                // Stops the spinner whether or not the download worked, so a failed refresh
                // doesn't leave it turning.
                srl_main.setRefreshing(false);
                if(success && isAdded()) {
                    // Reruns the setup with a null state to reload the title, description and list
                    // from the stored data, unless the screen was closed meanwhile.
                    onActivityCreated(null);
                }
            }
        };
        downloadSetListThread.execute(setListUuid);
    }

    // Click listener methods

    protected void updateSetList(){
        // The edit screen gets the uuid under the same key this fragment reads.
        Bundle bundle = new Bundle();
        bundle.putString("setListUuid",setListUuid);

        Fragment updateSetListFragment = new UpdateSetListFragment();
        updateSetListFragment.setArguments(bundle);

        openFragment(updateSetListFragment);
    }

    @OnClick(R.id.setlist_fab_add)
    protected void addSongButtonClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("setListUuid",setListUuid);

        Fragment addSongFragment = new AddSongFragment();
        addSongFragment.setArguments(bundle);

        openFragment(addSongFragment);
    }

    /**
     * Nothing is deleted until the positive button is pressed; the negative button has no listener
     * and only closes the dialog.
     */
    protected void deleteSetList(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getResources().getString(R.string.showsetlist_message_title));
        dialog.setMessage(getResources().getString(R.string.showsetlist_message_confirm_message));

        dialog.setPositiveButton(getResources().getString(R.string.showsetlist_message_confirm_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteSetListThread deleteSetListThread = new DeleteSetListThread(getActivity()) {
                            @Override
                            protected void onPostExecute(Boolean success) {
                                // A screen closed before the delete ended shows nothing more.
                                if (!isAdded()) {
                                    return;
                                }
                                if(success) {
                                    // The message is shown on this fragment's view before
                                    // openStartScreenFragment swaps the screen.
                                    DefaultMessage.display(getResources().getString(R.string.showsetlist_message_title),
                                            getResources().getString(R.string.showsetlist_message_success_message),
                                            getView());
                                    openStartScreenFragment();
                                } else {
                                    DefaultMessage.display(getResources().getString(R.string.showsetlist_message_title),
                                            getResources().getString(R.string.showsetlist_message_failure_message),
                                            getView());
                                }
                            }
                        };
                        deleteSetListThread.execute(setListUuid);
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.showsetlist_message_cancel_button), null);
        dialog.show();
    }

    /**
     * Adding the transaction to the back stack lets Back remove the new screen and restore this
     * one.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The replace is not recorded on the back stack, so Back can't bring back the deleted set
     * list's screen by undoing it.
     */
    private void openStartScreenFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, new StartScreenFragment())
                .disallowAddToBackStack()
                .commit();
    }

}
