/*
 * Sign-in screen: reads an email and a password, rejects the attempt when either is empty, and
 * otherwise runs SignInThread with both values while a loading message is shown. The result comes
 * back in onPostExecute on the main thread. That callback hides the loading message, then
 * relaunches the app's launch activity on success or shows a failure message. The three view
 * fields are filled by ButterKnife.bind in onCreateView, so signInButtonClicked depends on that
 * having run.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.norviro.bandappsetlistmanager.R;
import nl.norviro.bandappsetlistmanager.messages.DefaultMessage;
import nl.norviro.bandappsetlistmanager.messages.LoadingMessage;
import nl.norviro.bandappsetlistmanager.threads.SignInThread;

public class SignInFragment extends Fragment {
    @BindView(R.id.signin_et_mail)
    EditText et_mail;
    @BindView(R.id.signin_et_password)
    EditText et_password;
    @BindView(R.id.signin_btn_signin)
    Button btn_signin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        // Until bind runs, et_mail, et_password and btn_signin are null and the button has no
        // click handler.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.signin_btn_signin)
    protected void signInButtonClicked() {
        String email = et_mail.getText().toString();
        String password = et_password.getText().toString();

        // Only emptiness is checked, so a single space counts as input and is sent to the sign-in
        // thread.
        if (email.isEmpty() || password.isEmpty()) {
            DefaultMessage.display(getResources().getString(R.string.signin_message_title), getResources().getString(R.string.signin_message_missing_message), getView());
        } else {
            // show loading message
            LoadingMessage.displayLoadingMessage(getResources().getString(R.string.signin_message_title), getResources().getString(R.string.signin_message_loading_message), getView());

            // The thread gets the application context rather than the activity, while the
            // anonymous subclass still reaches this fragment for isAdded, resources and
            // startActivity.
            new SignInThread(getActivity().getApplicationContext()) {
                @Override
                protected void onPostExecute(Boolean result) {
                    // The loading message is stopped before the isAdded check so it never stays up
                    // when the fragment is gone.
                    LoadingMessage.stopLoadingMessage();
                    // A screen closed before sign-in ended is not relaunched; the stored user
                    // signs the next start in.
                    if (!isAdded()) {
                        return;
                    }

                    if (result) {
                        // restart app
                        Intent intent = SignInFragment.this.getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(SignInFragment.this.getActivity().getBaseContext().getPackageName());
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                        // instance of the launch activity, so the app starts over from it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        DefaultMessage.display(getResources().getString(R.string.signin_message_title), getResources().getString(R.string.signin_message_failure_message), getView());
                    }
                }
            }.execute(email, password);
        }
    }
}
