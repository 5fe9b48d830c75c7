/*
 * Shows the locally stored set lists, with an empty view when there are none. onCreateView binds
 * the views, then onActivityCreated sets up the adapter, the empty view and the row taps. A tap
 * looks up that row's uuid in DataLayer and opens ShowSetListFragment with it; the add button
 * opens AddSetListFragment. Both go through openFragment onto the back stack. Pull-to-refresh runs
 * DownloadSetListsThread and, on success while still attached, repeats onActivityCreated so the
 * list is rebuilt from the newly stored data.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.adapters.SetListsAdapter;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.threads.setlist.DownloadSetListsThread;

/**
 * Lists the stored set lists. A tap opens that set list, the add button the add-setlist screen,
 * and swipe-to-refresh downloads the set lists again.
 */
public class SetListsFragment
        extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.setlists_lv_setlists)
    ListView lv_setLists;
    @BindView(R.id.setlists_ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.setlists_fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.setlists_srl_main)
    SwipeRefreshLayout srl_main;

    private DataLayer dataLayer;

    public SetListsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setlists, container, false);
        // ButterKnife fills the @BindView fields and wires the @OnClick method against this
        // inflated view, so those fields stay null until this call has run.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl_main.setOnRefreshListener(this);

        // Built here and not in the constructor because getActivity() has no value until the
        // fragment is attached.
        dataLayer = new DataLayer(getActivity());
        lv_setLists.setAdapter(new SetListsAdapter(getActivity()));
        lv_setLists.setEmptyView(ll_empty);
        lv_setLists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The row position indexes dataLayer.getSetLists() directly, so the adapter must
                // list set lists in that same order. For example, tapping row 1 of "Summer tour,
                // Club night" passes the uuid of Club night.
                bundle.putString("setListUuid", dataLayer.getSetLists().get(i).realmGet$uuid());

                Fragment setListFragment = new ShowSetListFragment();
                setListFragment.setArguments(bundle);

                openFragment(setListFragment);
            }
        });
    }

    @Override
    public void onRefresh() {
        new DownloadSetListsThread(getActivity()) {
            @Override
            protected void onPostExecute(Boolean success) {
                // The spinner stops whether the download succeeded or failed.
                srl_main.setRefreshing(false);
                // The download can end after the fragment has been detached, for example when the
                // app closes while it runs; isAdded() keeps the rebuild from running then. After a
                // failure the adapter is not rebuilt.
                if (success && isAdded()) {
                    // Repeats the whole setup: a new DataLayer and SetListsAdapter read the
                    // freshly stored set lists, and the refresh and item listeners are set again,
                    // replacing the earlier ones.
                    onActivityCreated(null);
                }
            }
        }.execute();
    }

    @OnClick(R.id.setlists_fab_add)
    protected void addSetListButtonClicked() {
        openFragment(new AddSetListFragment());
    }

    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        // replace swaps out whatever fragment is in content_frame, and addToBackStack lets the
        // back button return to this list.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
