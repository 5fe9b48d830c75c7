/*
 * Signs a user in by posting the email and password from the first two params, plus a flag field
 * set to "1", to the sign-in URL. On success it parses the response body into a UserModel and
 * stores it through DataLayer, then returns true; any failure inside the try is logged and yields
 * false.
 */
package nl.norviro.bandappsetlistmanager.threads;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.UserModel;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.static_urls;

public class SignInThread extends AsyncTask<String, Void, Boolean> {

    private Context context;

    public SignInThread(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(String... params) {
        // Both params are read before the try, so fewer than two params throws out of
        // doInBackground instead of returning false.
        String email = params[0];
        String password = params[1];
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("email",       email);
            data.put("password",    password);
            data.put("setListApp",  "1");

            PostRequest request = new PostRequest(context);
            request.send(static_urls.signInUrl(), data, false);

            if(request.isSuccess()) {
                // insert user in db
                UserModel user = new UserModel().parseJson(request.getResponseBodyJSON());
                new DataLayer(context).insertUser(user);

                return true;
            }
        } catch (Exception e) {
            Log.e("SignInThread",  Log.getStackTraceString(e));
        }
        return false;
    }
}
