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
 * background thread. The bound ids are looked up in the fragment_song layout, so they must exist
 * there with matching types.
 */
public class StartScreenFragment extends Fragment {
    @BindView(R.id.song_tv_optional2)
    TextView tv_welcome;
    @BindView(R.id.song_tv_optional4)
    Button btn_add_setlist;
    @BindView(R.id.song_tv_optional5)
    Button btn_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // get stored user
        DataLayer dataLayer = new DataLayer(getActivity());
        // The user is read without a null check, so this screen expects a user to be stored
        // already, that is, sign-in has completed.
        UserModel user = dataLayer.getUser();

        // set name
        tv_welcome.setText(getResources().getString(R.string.signin_title) + " " + user.firstName + "!");
    }

    @OnClick(R.id.song_tv_optional4)
    protected void addSetListButtonClicked() {
        // open add setlist fragment
        Fragment fragment = new AddSetListFragment();
        openFragment(fragment);
    }

    /**
     * replace plus addToBackStack(null) means Back returns to this screen instead of leaving the
     * activity.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.song_tv_optional5)
    protected void refreshButtonClicked() {
        // The loading message stays on screen until onPostExecute stops it, whatever the result.
        LoadingMessage.displayLoadingMessage(getResources().getString(R.string.signin_password), getResources().getString(R.string.signin_message_missing_message), getView());

        // execute download thread
        new DownloadSetListsThread(getActivity()) {
            @Override
            protected void onPostExecute(Boolean result) {
                LoadingMessage.stopLoadingMessage();

                if (result) {
                    DefaultMessage.display(getResources().getString(R.string.signin_password), getResources().getString(R.string.signin_message_title), getView());
                } else {
                    DefaultMessage.display(getResources().getString(R.string.signin_password), getResources().getString(R.string.signin_message_loading_message), getView());
                }
            }
        }.execute();
    }
}
