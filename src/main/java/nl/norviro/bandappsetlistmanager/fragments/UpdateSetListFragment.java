/*
 * Edits an existing set list, reusing the add-set-list layout with its title and button text
 * changed for updating. onActivityCreated takes the set list's uuid from the arguments, loads that
 * set list through DataLayer and fills the two inputs. The uuid is kept in a field because the
 * update click sends it to UpdateSetListThread along with the edited name and description. The
 * thread's onPostExecute hides the loading message and, while the fragment is attached, reports
 * success or failure.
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
import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.threads.setlist.UpdateSetListThread;

public class UpdateSetListFragment extends Fragment {
    /**
     * Set in onActivityCreated and read by updateButtonClicked, so a click relies on
     * onActivityCreated having run first.
     */
    private String setListUuid;
    @BindView(R.id.addsetlist_tv_title)
    TextView tv_title;
    @BindView(R.id.addsetlist_et_name)
    EditText et_name;
    @BindView(R.id.addsetlist_et_description)
    EditText et_description;
    @BindView(R.id.addsetlist_btn_add)
    Button btn_add;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_setlist, container, false);
        ButterKnife.bind(this, view);
        // The shared layout's default texts are overwritten right after binding, since btn_add and
        // tv_title are only non-null once bind has run.
        btn_add.setText(getResources().getString(R.string.updatesetlist_update));
        tv_title.setText(getResources().getString(R.string.updatesetlist_title));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle holding a "setListUuid" string,
        // which is used to look up the set list shown for editing.
        super.onActivityCreated(savedInstanceState);

        // get setlist id
        setListUuid = getArguments().getString("setListUuid");

        // get setlist info
        DataLayer dataLayer = new DataLayer(getActivity());
        SetListModel setList = dataLayer.getSetList(setListUuid);

        // display
        et_name.setText(setList.name);
        et_description.setText(setList.description);
    }

    @OnClick(R.id.addsetlist_btn_add)
    protected void updateButtonClicked() {
        String name = et_name.getText().toString();
        String description = et_description.getText().toString();

        // Both fields must be non-empty. When either is empty the click does nothing and no
        // message is shown.
        if (!name.isEmpty() && !description.isEmpty()) {
            LoadingMessage.displayLoadingMessage(getResources().getString(R.string.updatesetlist_message_title), getResources().getString(R.string.updatesetlist_message_loading_message), getView());

            // execute update setlist thread
            new UpdateSetListThread(getActivity()) {
                @Override
                protected void onPostExecute(Boolean result) {
                    LoadingMessage.stopLoadingMessage();
                    // A screen closed before the task ended has nothing left to show it in.
                    if (!isAdded()) {
                        return;
                    }

                    if (result) {
                        DefaultMessage.display(getResources().getString(R.string.updatesetlist_message_title), getResources().getString(R.string.updatesetlist_message_success_message), getView());
                    } else {
                        DefaultMessage.display(getResources().getString(R.string.updatesetlist_message_title), getResources().getString(R.string.updatesetlist_message_failure_message), getView());
                    }
                }
            }.execute(setListUuid, name, description);
        }
    }
}
