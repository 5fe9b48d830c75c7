/*
 * Robolectric tests of GetRequest, PostRequest and the download and create threads against the
 * test API. Before each test a new account is signed in, which stores its user and app key. A set
 * list "local" with one song is also stored, and the server does not know it. The threads are run
 * by calling doInBackground directly, so the work runs on the test thread and its boolean result
 * can be asserted.
 */
package nl.norviro.bandappsetlistmanager;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.models.UserModel;
import nl.norviro.bandappsetlistmanager.networking.GetRequest;
import nl.norviro.bandappsetlistmanager.networking.PostRequest;
import nl.norviro.bandappsetlistmanager.threads.setlist.CreateSetListThread;
import nl.norviro.bandappsetlistmanager.threads.setlist.DownloadSetListThread;
import nl.norviro.bandappsetlistmanager.threads.setlist.DownloadSetListsThread;
import nl.norviro.bandappsetlistmanager.threads.song.DownloadSongsThread;

import static nl.norviro.bandappsetlistmanager.Harness.API;
import static nl.norviro.bandappsetlistmanager.Harness.account;
import static nl.norviro.bandappsetlistmanager.Harness.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The requests and the threads against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataLayer dataLayer = new DataLayer(context);
    private String band;

    @Before
    public void signInAndStoreASetListWithASong() {
        // signIn stores the user and its app key locally, so later requests can send that key.
        band = signIn(account()).get("bandUuid");
        dataLayer.insertSetList(new SetListModel("local", "Stored", "", null));
        dataLayer.insertSong(new SongModel("t1", "local", "Roadrunner", "The Modern Lovers", "", "", "", "", "", "", ""));
    }

    private void storeAWrongAppKey() {
        UserModel user = dataLayer.getUser();
        // Keeps the same user but with an app key the server refuses.
        dataLayer.insertUser(new UserModel(user.uuid, user.bandUuid, "a key of no account", user.bandName, user.firstName, user.lastName));
    }

    @Test
    public void onlyA200IsSuccessAndA404IsNotFound() throws Exception {
        GetRequest request = new GetRequest(context);
        request.send(static_urls.setList.getSetListsUrl(band));
        // The new band has no set lists yet, and the server answers that with a 404: isSuccess is
        // false and notFound is true.
        assertFalse(request.isSuccess());
        assertTrue(request.notFound());

        API.createSetList(band, "Gig", "Loud");
        request.send(static_urls.setList.getSetListsUrl(band));
        // Once a set list exists the answer is a success, and the body holds a "setLists" array.
        assertTrue(request.isSuccess());
        assertEquals("Gig", request.getResponseBodyJSON().getJSONArray("setLists").getJSONObject(0).getString("name"));
    }

    @Test
    public void requestsCarryTheStoredAppKeyUnlessToldNot() throws Exception {
        HashMap<String, String> data = new HashMap<>();
        data.put("name", "Gig");
        data.put("description", "Loud");
        PostRequest request = new PostRequest(context);

        // With auth false no Authorization header is sent. The server refuses the request, but not
        // with a 404, so notFound stays false.
        request.send(static_urls.setList.createSetListUrl(band), data, false);
        assertFalse(request.isSuccess());
        assertFalse(request.notFound());

        // The two-argument send adds the stored app key, so the same request now succeeds.
        request.send(static_urls.setList.createSetListUrl(band), data);
        assertTrue(request.isSuccess());
        assertEquals("Loud", API.setLists(band).get(0).get("description"));

        storeAWrongAppKey();
        GetRequest refused = new GetRequest(context);
        // A wrong key is also refused, and that is not reported as not found.
        refused.send(static_urls.setList.getSetListsUrl(band));
        assertFalse(refused.isSuccess());
        assertFalse(refused.notFound());
    }

    @Test
    public void a404ClearsTheLocalSetListsOrSongs() {
        // The server has no set list "local", so the songs request gets a 404. The thread treats
        // that as an empty result: it clears the local songs and returns true.
        assertTrue(new DownloadSongsThread(context).doInBackground("local"));
        assertTrue(dataLayer.getSongs("local").isEmpty());

        // The band has no set lists on the server, so the 404 removes the local set list too.
        assertTrue(new DownloadSetListsThread(context).doInBackground());
        assertNull(dataLayer.getSetList("local"));
    }

    @Test
    public void anyOtherFailureLeavesTheLocalDataAndGivesFalse() {
        storeAWrongAppKey();

        // With the wrong key every thread returns false and nothing changes: the local set list
        // and its song stay, and no set list is created.
        assertFalse(new DownloadSetListsThread(context).doInBackground());
        assertFalse(new DownloadSongsThread(context).doInBackground("local"));
        assertFalse(new DownloadSetListThread(context).doInBackground("local"));
        assertFalse(new CreateSetListThread(context).doInBackground("Gig", "Loud"));
        assertEquals("Stored", dataLayer.getSetList("local").realmGet$name());
        assertEquals(1, dataLayer.getSongs("local").size());
        assertTrue(API.setLists(band).isEmpty());
    }
}
