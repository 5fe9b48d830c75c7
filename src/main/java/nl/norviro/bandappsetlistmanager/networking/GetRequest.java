package nl.norviro.bandappsetlistmanager.networking;

import android.content.Context;

import nl.norviro.bandappsetlistmanager.data.DataLayer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Easy object for sending get requests to the API.
 */
public class GetRequest {

    protected OkHttpClient client;
    protected Context context;
    public String responseBody;
    public String responseCode;

    /**
     * Constructs the get request object.
     * @param context The context in which this get request is being sent.
     */
    public GetRequest(Context context) {
        this.context = context;
        // Each GetRequest builds its own OkHttpClient, so one instance can be reused for several
        // sends, and every send overwrites the stored response.
        this.client = new OkHttpClient();
    }

    /**
     * Sends the get request to the supplied URL with authentication headers.
     * @param url The URL to send the get request to.
     * @throws Exception Thrown if any of the underlying components fail to send the request.
     */
    public void send(String url) throws Exception {
        this.send(url, true);
    }

    /**
     * Sends a get request to the supplied URL with authentication headers if specified.
     * @param url The URL to send the get request to.
     * @param auth Whether or not to send the authentication headers.
     * @throws Exception Thrown if any of the underlying components fail to send the request.
     */
    public void send(String url, boolean auth) throws Exception {

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // The app key is read from the stored user on every authenticated send, so a user must
        // already be stored when auth is true.
        if (auth) {
            // add the api key to the header.
            builder.addHeader("Authorization", new DataLayer(this.context).getUser().realmGet$appKey());
        }

        Request request = builder.build();

        // execute() blocks until the response arrives, so send must not run on the main thread.
        Response response = client.newCall(request).execute();
        this.responseBody = response.body().string();
        // The status is kept as text, e.g. 200 becomes "200", which isSuccess and notFound compare
        // against.
        this.responseCode = String.valueOf(response.code());
    }

    /**
     * Returns whether or not the get request has been a success.
     * @return Whether or not the request has been a success.
     */
    public boolean isSuccess() {
        // Only exactly 200 counts as success, so 201 or 204 give false. Before send completes,
        // responseCode is null and this call throws.
        return this.responseCode.equals("200");
    }

    /**
     * Checks whether the response was 404 not found.
     * @return Whether or not we received the 404 not found headers.
     */
    public boolean notFound() {
        return this.responseCode.equals("404");
    }

    /**
     * Returns the response body.
     * @return The response body.
     * @throws Exception When the response cannot be read.
     */
    public String getResponseBody() throws Exception {
        return this.responseBody;
    }

    /**
     * Returns the response body as JSONObject
     * @return The response body as JSONObject
     * @throws Exception When the response cannot be parsed.
     */
    public JSONObject getResponseBodyJSON() throws Exception {
        // Throws a JSONException when the body is not a JSON object, e.g. an empty body or a
        // top-level array.
        return new JSONObject(this.responseBody);
    }
}
