package nl.norviro.bandappsetlistmanager;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.fragments.AddSongFragment;
import nl.norviro.bandappsetlistmanager.fragments.ShowSetListFragment;
import nl.norviro.bandappsetlistmanager.fragments.ShowSongFragment;
import nl.norviro.bandappsetlistmanager.fragments.UpdateSongFragment;
import nl.norviro.bandappsetlistmanager.models.SongModel;

import static nl.norviro.bandappsetlistmanager.Harness.API;
import static nl.norviro.bandappsetlistmanager.Harness.account;
import static nl.norviro.bandappsetlistmanager.Harness.click;
import static nl.norviro.bandappsetlistmanager.Harness.closeWhileRunning;
import static nl.norviro.bandappsetlistmanager.Harness.confirm;
import static nl.norviro.bandappsetlistmanager.Harness.launchSignedIn;
import static nl.norviro.bandappsetlistmanager.Harness.screen;
import static nl.norviro.bandappsetlistmanager.Harness.signIn;
import static nl.norviro.bandappsetlistmanager.Harness.tap;
import static nl.norviro.bandappsetlistmanager.Harness.text;
import static nl.norviro.bandappsetlistmanager.Harness.type;
import static nl.norviro.bandappsetlistmanager.Harness.waitForMessage;
import static nl.norviro.bandappsetlistmanager.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongJobsTest {
    private String setList;

    /**
     * Signs in a new account whose band has one set list with these songs (name, artist, url,
     * description, optional3) on the server, starts the app and opens that set list.
     */
    private MainActivity openSetList(String[]... songs) {
        Map<String, String> account = signIn(account());
        setList = API.createSetList(account.get("bandUuid"), "Club night", "Late set");
        for (String[] values : songs) {
            Map<String, String> song = new HashMap<>();
            song.put("name", values[0]);
            song.put("artist", values[1]);
            song.put("url", values[2]);
            song.put("description", values[3]);
            song.put("optional3", values[4]);
            API.createSong(setList, song);
        }
        MainActivity activity = launchSignedIn();
        tap(activity.findViewById(R.id.setlists_lv_setlists), 0);
        return activity;
    }

    private MainActivity openSong() {
        MainActivity activity = openSetList(new String[]{"Roadrunner", "The Modern Lovers", "http://songs.test/1", "", "Key of D"});
        tap(activity.findViewById(R.id.setlist_lv_songs), 0);
        return activity;
    }

    private List<SongModel> stored(MainActivity activity) {
        return new DataLayer(activity).getSongs(setList);
    }

    @Test
    public void aSongIsAddedOnTheServerAndTheFormCleared() {
        MainActivity activity = openSetList();
        click(activity.findViewById(R.id.setlist_fab_add));
        assertTrue(screen(activity) instanceof AddSongFragment);

        type(activity, R.id.addsong_et_name, "Pablo Picasso");
        type(activity, R.id.addsong_et_artist, "The Modern Lovers");
        type(activity, R.id.addsong_et_optional2, "Slow start");
        click(activity.findViewById(R.id.addsong_btn_add));
        waitForMessage(R.string.addsong_message_success_message);

        Map<String, String> onServer = API.songs(setList).get(0);
        assertEquals("Pablo Picasso", onServer.get("name"));
        assertEquals("Slow start", onServer.get("optional2"));
        assertEquals("", onServer.get("url"));
        assertEquals("The Modern Lovers", stored(activity).get(0).realmGet$artist());
        assertEquals("", text(activity, R.id.addsong_et_name));
        assertEquals("", text(activity, R.id.addsong_et_optional2));

        type(activity, R.id.addsong_et_name, "Hospital");
        type(activity, R.id.addsong_et_artist, "The Modern Lovers");
        closeWhileRunning(activity.findViewById(R.id.addsong_btn_add)::performClick);
        assertEquals(2, API.songs(setList).size());
    }

    @Test
    public void aSongShowsItsFilledFieldsAndRefreshesFromTheServer() {
        MainActivity activity = openSong();
        assertTrue(screen(activity) instanceof ShowSongFragment);
        assertEquals("Roadrunner", text(activity, R.id.song_tv_name));
        assertEquals("The Modern Lovers", text(activity, R.id.song_tv_artist));
        assertEquals("Key of D", text(activity, R.id.song_tv_optional3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.song_tv_url).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.song_tv_optional3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.song_tv_description).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.song_tv_optional1).getVisibility());

        API.songs(setList).get(0).put("description", "Count in with four");
        ((ShowSongFragment) screen(activity)).onRefresh();
        waitUntil(() -> text(activity, R.id.song_tv_description).equals("Count in with four"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.song_tv_description).getVisibility());
        assertEquals("Count in with four", stored(activity).get(0).realmGet$description());

        API.songs(setList).get(0).put("description", "Count in with two");
        closeWhileRunning(((ShowSongFragment) screen(activity))::onRefresh);
        assertEquals("Count in with two", stored(activity).get(0).realmGet$description());
    }

    @Test
    public void updatingASongFillsTheFormAndSavesOnTheServer() {
        MainActivity activity = openSong();
        shadowOf(activity).clickMenuItem(R.id.action_showsong_update);
        Harness.idle();
        assertTrue(screen(activity) instanceof UpdateSongFragment);
        assertEquals("Roadrunner", text(activity, R.id.addsong_et_name));
        assertEquals("http://songs.test/1", text(activity, R.id.addsong_et_url));
        assertEquals("Key of D", text(activity, R.id.addsong_et_optional3));

        type(activity, R.id.addsong_et_artist, "");
        click(activity.findViewById(R.id.addsong_btn_add));
        waitForMessage(R.string.updatesong_message_missing_message);

        type(activity, R.id.addsong_et_artist, "Jonathan Richman");
        click(activity.findViewById(R.id.addsong_btn_add));
        waitForMessage(R.string.updatesong_message_success_message);

        assertEquals("Jonathan Richman", API.songs(setList).get(0).get("artist"));
        assertEquals("Key of D", API.songs(setList).get(0).get("optional3"));
        assertEquals("Jonathan Richman", stored(activity).get(0).realmGet$artist());

        type(activity, R.id.addsong_et_artist, "The Modern Lovers");
        closeWhileRunning(activity.findViewById(R.id.addsong_btn_add)::performClick);
        assertEquals("The Modern Lovers", API.songs(setList).get(0).get("artist"));
    }

    @Test
    public void deletingASongRemovesItAndReopensTheSetList() {
        MainActivity activity = openSong();
        shadowOf(activity).clickMenuItem(R.id.action_showsong_delete);
        confirm();
        waitForMessage(R.string.showsong_message_success_message);

        assertTrue(API.songs(setList).isEmpty());
        assertTrue(stored(activity).isEmpty());
        assertTrue(screen(activity) instanceof ShowSetListFragment);
        assertEquals("Club night", text(activity, R.id.setlist_tv_title));
    }

    @Test
    public void aSongDeletedAsTheAppClosesIsStillDeleted() {
        MainActivity activity = openSong();
        shadowOf(activity).clickMenuItem(R.id.action_showsong_delete);

        closeWhileRunning(Harness::confirmAlone);

        assertTrue(API.songs(setList).isEmpty());
        assertTrue(stored(activity).isEmpty());
    }
}
