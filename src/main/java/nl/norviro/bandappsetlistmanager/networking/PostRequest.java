package nl.norviro.bandappsetlistmanager.networking;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import nl.norviro.bandappsetlistmanager.data.DataLayer;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Easy object for sending post requests with a form body to the API. The response is kept and
 * read as in GetRequest.
 */
public class PostRequest extends GetRequest {

    /**
     * Constructs the post request object.
     * @param context The context in which this post request is being sent.
     */
    public PostRequest(Context context) {
        super(context);
    }

    /**
     * Sends the data as a form to the supplied URL with authentication headers.
     * @param url The URL to send the post request to.
     * @param data The form fields to send.
     * @throws Exception Thrown if any of the underlying components fail to send the request.
     */
    public void send(String url, HashMap<String, String> data) throws Exception {
        this.send(url, data, true);
    }

    /**
     * Sends the data as a form to the supplied URL with authentication headers if specified.
     * @param url The URL to send the post request to.
     * @param data The form fields to send.
     * @param auth Whether or not to send the authentication headers.
     * @throws Exception Thrown if any of the underlying components fail to send the request.
     */
    public void send(String url, HashMap<String, String> data, boolean auth) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : data.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(form.build());

        if (auth) {
            // add the api key to the header.
            builder.addHeader("Authorization", new DataLayer(this.context).getUser().realmGet$appKey());
        }

        Response response = client.newCall(builder.build()).execute();
        this.responseBody = response.body().string();
        this.responseCode = String.valueOf(response.code());
    }
}
