/*
 * Home screen: once the view is bound, onActivityCreated reads the stored user through DataLayer
 * and writes a greeting. The add button swaps in AddSetListFragment, and the refresh button runs
 * DownloadSetListsThread. The refresh path shows a loading message first. onPostExecute then hides
 * it on the main thread and, while the fragment is still attached, shows a success or failure
 * message.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.messages.DefaultMessage;
import nl.norviro.bandappsetlistmanager.messages.LoadingMessage;
import nl.norviro.bandappsetlistmanager.models.UserModel;
import nl.norviro.bandappsetlistmanager.threads.setlist.DownloadSetListsThread;

/**
 * Start screen: greets the stored user, opens the add-setlist screen and refreshes set lists on a
 * background thread.
 */
public class StartScreenFragment extends Fragment {
    @BindView(R.id.start_tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.start_btn_add_setlist)
    Button btn_add_setlist;
    @BindView(R.id.start_btn_refresh)
    Button btn_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_screen, container, false);
        // bind fills the three view fields and attaches both click handlers; later callbacks rely
        // on tv_welcome being set by then.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Runs after onCreateView, so tv_welcome is already bound when the greeting is written.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // get stored user
        DataLayer dataLayer = new DataLayer(getActivity());
        // The greeting is the localized welcome text, a space, the user's first name and "!". For
        // example, "Hello" with first name "A" gives "Hello A!".
        UserModel user = dataLayer.getUser();

        // set name
        tv_welcome.setText(getResources().getString(R.string.startscreen_welcome) + " " + user.firstName + "!");
    }

    @OnClick(R.id.start_btn_add_setlist)
    protected void addSetListButtonClicked() {
        // open add setlist fragment
        Fragment fragment = new AddSetListFragment();
        openFragment(fragment);
    }

    /**
     * Replacing what is in R.id.content_frame and adding the transaction to the back stack lets
     * the back button return to the start screen.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.start_btn_refresh)
    protected void refreshButtonClicked() {
        // DownloadSetListsThread gets the activity as its context. The anonymous subclass
        // overrides only onPostExecute, to report the outcome once the download ends.
        LoadingMessage.displayLoadingMessage(getResources().getString(R.string.startscreen_message_title), getResources().getString(R.string.startscreen_message_loading_message), getView());

        // execute download thread
        new DownloadSetListsThread(getActivity()) {
            @Override
            protected void onPostExecute(Boolean result) {
                LoadingMessage.stopLoadingMessage();
                // A screen closed before the download ended has nothing left to show it in.
                if (!isAdded()) {
                    return;
                }

                if (result) {
                    DefaultMessage.display(getResources().getString(R.string.startscreen_message_title), getResources().getString(R.string.startscreen_message_success_message), getView());
                } else {
                    DefaultMessage.display(getResources().getString(R.string.startscreen_message_title), getResources().getString(R.string.startscreen_message_failure_message), getView());
                }
            }
        }.execute();
    }
}
