/*
 * Hosts the app's one screen: a toolbar, a navigation drawer listing the stored set lists, and a
 * content frame that shows one fragment at a time. On creation, a user without a stored identifier
 * gets the sign-in fragment and setup stops there. Otherwise the drawer is wired up, the set list
 * overview opens, and a background download of set lists from the server starts. The drawer's list
 * is rebuilt from local storage whenever the drawer changes state, the options menu is created, or
 * a download succeeds. Tapping a drawer row opens that set list's detail fragment, and signing out
 * clears the database off the main thread and relaunches the app.
 */
package nl.norviro.bandappsetlistmanager;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import nl.norviro.bandappsetlistmanager.adapters.SetListsAdapter;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.fragments.AboutFragment;
import nl.norviro.bandappsetlistmanager.fragments.SetListsFragment;
import nl.norviro.bandappsetlistmanager.fragments.ShowSetListFragment;
import nl.norviro.bandappsetlistmanager.fragments.SignInFragment;
import nl.norviro.bandappsetlistmanager.messages.DefaultMessage;
import nl.norviro.bandappsetlistmanager.messages.LoadingMessage;
import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.models.UserModel;
import nl.norviro.bandappsetlistmanager.threads.setlist.DownloadSetListsThread;

public class MainActivity extends AppCompatActivity {
    /**
     * Kept so the drawer's item click handler can close the drawer after opening a set list.
     */
    private DrawerLayout drawer;
    /**
     * Set in onCreate only when nothing is stored yet but a connection exists. The first
     * successful download then swaps in a fresh overview fragment and clears the flag.
     */
    private boolean firstRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);

        // A user counts as signed in only when one is stored and its identifier is non-empty.
        // Otherwise the sign-in fragment takes the frame and the rest of setup, including the
        // drawer toggle and the download, is skipped. If reading the user throws, the error is
        // only logged and setup goes on as for a signed-in user.
        try {
            UserModel userModel = new DataLayer(getApplicationContext()).getUser();
            if (userModel == null || userModel.realmGet$uuid().length() < 1) {
                // setSupportActionBar is never reached on this path, so the title is set on the
                // toolbar itself.
                toolbar.setTitle(this.getResources().getString(R.string.app_name));
                openFragment(new SignInFragment(), false);
                return;
            }
        } catch (Exception e) {
            Log.e("MainActivity", Log.getStackTraceString(e));
        }

        setSupportActionBar(toolbar);

        // The toggle ties the drawer to the toolbar's navigation icon. Every drawer state change
        // (dragging, settling, idle) rebuilds the drawer list from storage and invalidates the
        // options menu. Invalidating recreates the menu through onCreateOptionsMenu, which reloads
        // the list a second time.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                loadSetLists();
                invalidateOptionsMenu();
            }
        };
        drawer.addDrawerListener(toggle);
        // syncState makes the toggle's icon match whether the drawer is currently open or closed.
        toggle.syncState();

        DataLayer dataLayer = new DataLayer(this);
        List<SetListModel> setLists = dataLayer.getSetLists();

        // With no stored set lists, there are two cases. Offline, a message says nothing can load.
        // Online, firstRun is set and a loading message stays up until the download's
        // onPostExecute stops it. With stored lists, neither message appears.
        if (setLists.size() < 1 && !hasInternetConnection()) {
            DefaultMessage.display(getResources().getString(R.string.mainactivity_nointernet_nessage_title), getResources().getString(R.string.mainactivity_nointernet_message_message), this);
        } else if (setLists.size() < 1) {
            firstRun = true;
            LoadingMessage.displayLoadingMessage(getResources().getString(R.string.mainactivity_loading_message_title), getResources().getString(R.string.mainactivity_loading_message_loading), this);
        }

        // Only on a fresh start; after a configuration change the fragment manager restores the
        // earlier fragment, which a new one here would replace.
        if (savedInstanceState == null) {
            openFragment(new SetListsFragment(), false);
        }

        // Runs on every signed-in creation, even when lists are already stored, so local data is
        // refreshed from the server.
        downloadSetLists();
    }

    /**
     * Download the setLists from the server.
     */
    private void downloadSetLists() {
        // Without a connection nothing starts, and the drawer keeps showing only what is stored
        // locally.
        if (hasInternetConnection()) {
            // The override receives the download's result flag and uses it to update this
            // activity's drawer and content fragment.
            @SuppressWarnings("deprecation") DownloadSetListsThread downloadSetListsThread = new DownloadSetListsThread(getApplicationContext()) {
                @Override
                protected void onPostExecute(Boolean setListLoaded) {
                    // Stopped whether or not the download succeeded. On failure, or when this
                    // activity was destroyed meanwhile, the drawer and fragment are left as they
                    // were.
                    LoadingMessage.stopLoadingMessage();

                    // isDestroyed keeps the code from committing fragment transactions or touching
                    // views of an activity that went away during the download.
                    if (setListLoaded && !isDestroyed()) {
                        // On a first run, the overview opened in onCreate was created while
                        // storage was empty, so it is replaced by a new instance created after the
                        // download. Clearing the flag stops later downloads from replacing it
                        // again.
                        if (firstRun) {
                            firstRun = false;
                            openFragment(new SetListsFragment(), false);
                        }

                        loadSetLists();
                    }
                }
            };
            downloadSetListsThread.execute();
        }
    }

    /**
     * Close the drawer when the back button is pressed while it is open,
     * otherwise handle the back press as usual.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inflate the action menu bar and load the setLists into the drawer.
     *
     * @param menu the menu to inflate into.
     * @return boolean.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Rebuilding the drawer here means each invalidateOptionsMenu call from the drawer toggle
        // also refreshes the list.
        loadSetLists();
        return true;
    }

    /**
     * Load the actions from the menu.
     *
     * @param item the item that was clicked.
     * @return boolean.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not matched here do nothing. Every item, handled or not, is still passed to the
        // superclass and its result returned.
        switch (item.getItemId()) {
            case R.id.action_signout: {
                signOut();
                break;
            }

            case R.id.action_about: {
                // About goes on the back stack, so Back returns to the fragment shown before it.
                openFragment(new AboutFragment(), true);
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the given fragment in the content frame.
     *
     * @param fragment  what fragment to open.
     * @param backStack allow to put this fragment on the back stack.
     */
    public void openFragment(Fragment fragment, boolean backStack) {
        // A null fragment is ignored. Both branches replace whatever is in the content frame. Only
        // the first records the change so Back can undo it; the second is not recorded and stays
        // as the base.
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();

            if (backStack) {
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
            } else {
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).disallowAddToBackStack().commit();
            }
        }
    }

    /**
     * Load all available setLists from the storage into the drawer.
     */
    private void loadSetLists() {
        // Each call sets a new adapter and listener, so the list re-reads storage every time it is
        // called from the toggle, the menu or a finished download.
        ListView drawerList = findViewById(R.id.drawer_list);
        drawerList.setAdapter(new SetListsAdapter(this));

        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle arguments = new Bundle();
                // Relies on getSetLists() returning the same order the adapter drew, since the
                // adapter reads the same method; tapping position 2 picks the third stored set
                // list.
                arguments.putString("setListUuid", new DataLayer(MainActivity.this).getSetLists().get(position).realmGet$uuid());

                Fragment fragment = new ShowSetListFragment();
                fragment.setArguments(arguments);

                // The top back-stack entry, for example a previously opened set list, is popped
                // first, so picking set lists one after another does not pile up detail entries.
                getFragmentManager().popBackStackImmediate();
                openFragment(fragment, true);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Sign out and remove the user from the database.
     */
    private void signOut() {
        // Nothing is cleared unless the user confirms; the negative button has no listener and
        // only dismisses the dialog.
        AlertDialog.Builder confirmMessage = new AlertDialog.Builder(this);
        confirmMessage.setTitle(getResources().getString(R.string.mainactivity_signout_message_title));
        confirmMessage.setMessage(getResources().getString(R.string.mainactivity_signout_message_confirm_message));
        confirmMessage.setPositiveButton(getResources().getString(R.string.mainactivity_signout_confirm_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingMessage.displayLoadingMessage(getResources().getString(R.string.mainactivity_signout_message_title), getResources().getString(R.string.mainactivity_signout_message_loading_message), MainActivity.this);
                // clearDatabase runs on a plain background thread so the loading message can show
                // meanwhile. The follow-up is posted back with runOnUiThread because dismissing
                // dialogs and starting activities belong on the main thread.
                Thread thread = new Thread(new Runnable() {

                    public void run() {
                        new DataLayer(getApplicationContext()).clearDatabase();
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingMessage.stopLoadingMessage();

                                // Relaunching from the app's launch intent with
                                // FLAG_ACTIVITY_CLEAR_TOP creates the activity again, so onCreate
                                // re-runs its sign-in check against the cleared database.
                                Intent i = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        });
                    }
                });
                thread.start();
            }
        });
        confirmMessage.setNegativeButton(getResources().getString(R.string.mainactivity_signout_cancel_button), null);
        confirmMessage.show();
    }

    /**
     * Check if the user has an internet connection.
     *
     * @return boolean.
     */
    private boolean hasInternetConnection() {
        // Reports only whether an active network is connected, not whether the server answers; a
        // null active network counts as no connection.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
