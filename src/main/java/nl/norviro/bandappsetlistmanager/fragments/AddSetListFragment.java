/*
 * Collects a name and description for a new set list and hands them to a background task.
 * onCreateView inflates the layout and binds the views. A tap on the add button reads both fields
 * and, only when neither is empty, shows a loading message and starts CreateSetListThread with
 * them. Its onPostExecute, which AsyncTask runs back on the UI thread, stops the loading message
 * and, while the fragment is still attached, reports success or failure. Empty input gets a
 * missing-fields message instead and starts no task.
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
import nl.norviro.bandappsetlistmanager.threads.setlist.CreateSetListThread;

/**
 * Let's a fragment listen to an add button
 */
public class AddSetListFragment extends Fragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null before that, so
     * every handler below needs the view to have been created.
     */
    @BindView(R.id.addsetlist_tv_title) TextView tv_title;
    @BindView(R.id.addsetlist_et_name) EditText et_name;
    @BindView(R.id.addsetlist_et_description) EditText et_description;
    @BindView(R.id.addsetlist_btn_add) Button btn_add;


    public AddSetListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_setlist, container, false);
        // Binding must come after inflation, because each @BindView id is looked up inside this
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Start a new AsyncTask thread to create a set list
     */
    @OnClick(R.id.addsetlist_btn_add)
    protected void addButtonClicked() {

        String name = et_name.getText().toString();
        String description = et_description.getText().toString();

        // Only isEmpty is checked, so text made of spaces counts as filled. Example: a name "Gig"
        // with a blank description takes the else branch, and no task starts.
        if (!name.isEmpty() && !description.isEmpty()) {
            LoadingMessage.displayLoadingMessage(
                    getResources().getString(R.string.addsetlist_message_title),
                    getResources().getString(R.string.addsetlist_message_loading_message),
                    getView()
            );

            // The anonymous subclass overrides only the result step. The two strings reach the
            // task as one varargs array, in the order name then description.
            new CreateSetListThread(getActivity()) {
                @Override
                protected void onPostExecute(Boolean success) {
                    LoadingMessage.stopLoadingMessage();
                    // A screen closed before the task ended has nothing left to show it in.
                    if (!isAdded()) {
                        return;
                    }
                    // The text boxes are cleared only on success, so after a failure the user can
                    // retry with the input still in place.
                    if (success) {
                        DefaultMessage.display(
                                getResources().getString(R.string.addsetlist_message_title),
                                getResources().getString(R.string.addsetlist_message_success_message),
                                getView()
                        );

                        // Clear the text boxes
                        et_name.setText("");
                        et_description.setText("");
                    } else {
                        DefaultMessage.display(
                                getResources().getString(R.string.addsetlist_message_title),
                                getResources().getString(R.string.addsetlist_message_failure_message),
                                getView()
                        );
                    }
                }
            }.execute(name, description);
        } else {
            DefaultMessage.display(
                    getResources().getString(R.string.addsetlist_message_title),
                    getResources().getString(R.string.addsetlist_message_missing_message),
                    getView()
            );
        }
    }

}
