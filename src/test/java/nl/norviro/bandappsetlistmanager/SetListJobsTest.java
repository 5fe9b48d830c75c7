/*
 * End-to-end Robolectric tests of the set list screens: the list, the drawer, adding, showing,
 * updating, deleting and the start screen. Each test signs in a new account, puts set lists for
 * its band on the test API, then launches the app signed in, so the first download has already
 * filled the local store. Screens are driven through Harness clicks and taps and checked against
 * the views, the DataLayer and the server. Several tests end with closeWhileRunning, which starts
 * a request, destroys the activity before it ends, and then checks that the work still reached the
 * server or store.
 */
package nl.norviro.bandappsetlistmanager;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.fragments.AddSetListFragment;
import nl.norviro.bandappsetlistmanager.fragments.SetListsFragment;
import nl.norviro.bandappsetlistmanager.fragments.ShowSetListFragment;
import nl.norviro.bandappsetlistmanager.fragments.StartScreenFragment;
import nl.norviro.bandappsetlistmanager.fragments.UpdateSetListFragment;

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
import static nl.norviro.bandappsetlistmanager.Harness.texts;
import static nl.norviro.bandappsetlistmanager.Harness.type;
import static nl.norviro.bandappsetlistmanager.Harness.waitForMessage;
import static nl.norviro.bandappsetlistmanager.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetListJobsTest {

    /** Signs in a new account whose band has these set lists on the server, and starts the app. */
    private MainActivity start(String... setLists) {
        Map<String, String> account = signIn(account());
        for (String setList : setLists) {
            // Each description is the name plus " notes", for example "Club night notes"; later
            // assertions rely on this.
            API.createSetList(account.get("bandUuid"), setList, setList + " notes");
        }
        return launchSignedIn();
    }

    private String band(MainActivity activity) {
        // Reads the band uuid from the signed-in user stored locally, so server calls in the test
        // target the same band as the app.
        return new DataLayer(activity).getUser().realmGet$bandUuid();
    }

    @Test
    public void signedInTheAppDownloadsAndListsTheBandsSetLists() {
        MainActivity activity = start("Summer tour", "Club night");

        assertNotNull(activity.getSupportActionBar());
        assertTrue(screen(activity) instanceof SetListsFragment);
        // The rows show the set lists in the order they were created on the server.
        assertEquals(Arrays.asList("Summer tour", "Club night"),
                texts(activity.findViewById(R.id.setlists_lv_setlists), R.id.ai_setlist_name));
        assertEquals(2, new DataLayer(activity).getSetLists().size());

        API.createSetList(band(activity), "Encore", "Two songs");
        // The activity is destroyed while the refresh downloads. The store still gets the third
        // set list, even though the fragment is no longer added when the download ends.
        closeWhileRunning(((SetListsFragment) screen(activity))::onRefresh);
        assertEquals(3, new DataLayer(activity).getSetLists().size());
    }

    @Test
    public void theSetListsScreenShowsTheEmptyViewRefreshesAndOpensATappedSetList() {
        MainActivity activity = start();
        // With no set lists stored, the empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setlists_ll_empty).getVisibility());

        String uuid = API.createSetList(band(activity), "Festival", "Main stage");
        ((SetListsFragment) screen(activity)).onRefresh();
        ListView list = activity.findViewById(R.id.setlists_lv_setlists);
        // Waits until the download has ended and the list has been rebuilt, which hides the empty
        // view.
        waitUntil(() -> activity.findViewById(R.id.setlists_ll_empty).getVisibility() == View.GONE);
        assertEquals(Collections.singletonList("Festival"), texts(list, R.id.ai_setlist_name));

        tap(list, 0);
        assertTrue(screen(activity) instanceof ShowSetListFragment);
        // The opened screen gets the server's uuid for the tapped row under "setListUuid".
        assertEquals(uuid, screen(activity).getArguments().getString("setListUuid"));
        assertEquals("Festival", text(activity, R.id.setlist_tv_title));

        // Renames the set list on the server by changing the map that API.setLists returns. The
        // refresh below must then pick up "Festival day".
        API.setLists(band(activity)).get(0).put("name", "Festival day");
        closeWhileRunning(((ShowSetListFragment) screen(activity))::onRefresh);
        assertEquals("Festival day", new DataLayer(activity).getSetList(uuid).realmGet$name());
    }

    @Test
    public void theDrawerListsTheSetListsAndOpensATappedOne() {
        MainActivity activity = start("Summer tour", "Club night");
        ListView drawer = activity.findViewById(R.id.drawer_list);
        // The drawer lists the same set lists, in the same order, as the main screen.
        assertEquals(Arrays.asList("Summer tour", "Club night"), texts(drawer, R.id.ai_setlist_name));

        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Tapping drawer row 1 opens the second set list and closes the drawer.
        tap(drawer, 1);

        assertEquals("Club night", text(activity, R.id.setlist_tv_title));
        assertEquals("Club night notes", text(activity, R.id.setlist_tv_description));
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aSetListIsAddedOnTheServerAndTheFormCleared() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.setlists_fab_add));
        assertTrue(screen(activity) instanceof AddSetListFragment);

        type(activity, R.id.addsetlist_et_name, "Wedding");
        type(activity, R.id.addsetlist_et_description, "First dance at ten");
        click(activity.findViewById(R.id.addsetlist_btn_add));
        // Waits for the success dialog, which appears only after the server has answered.
        waitForMessage(R.string.addsetlist_message_success_message);

        assertEquals("First dance at ten", API.setLists(band(activity)).get(0).get("description"));
        // The new set list is stored locally as well as on the server.
        assertEquals("Wedding", new DataLayer(activity).getSetLists().get(0).realmGet$name());
        // After success both form fields are emptied, ready for the next set list.
        assertEquals("", text(activity, R.id.addsetlist_et_name));
        assertEquals("", text(activity, R.id.addsetlist_et_description));

        type(activity, R.id.addsetlist_et_name, "Birthday");
        type(activity, R.id.addsetlist_et_description, "Garden party");
        // The activity is destroyed while the second add runs, yet the server ends with two set
        // lists.
        closeWhileRunning(activity.findViewById(R.id.addsetlist_btn_add)::performClick);
        assertEquals(2, API.setLists(band(activity)).size());
    }

    @Test
    public void aSetListShowsItsSongsOrTheEmptyViewAndRefreshes() {
        MainActivity activity = start("Club night");
        tap(activity.findViewById(R.id.setlists_lv_setlists), 0);
        assertEquals("Club night notes", text(activity, R.id.setlist_tv_description));
        // The set list has no songs yet, so the song empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setlist_ll_empty).getVisibility());

        String setList = API.setLists(band(activity)).get(0).get("uuid");
        Map<String, String> song = new java.util.HashMap<>();
        song.put("name", "Roadrunner");
        song.put("artist", "The Modern Lovers");
        // Creates a song on the server with only a name and an artist.
        API.createSong(setList, song);
        ((ShowSetListFragment) screen(activity)).onRefresh();
        ListView songs = activity.findViewById(R.id.setlist_lv_songs);
        // Waits until the songs have been downloaded and the empty view is hidden.
        waitUntil(() -> activity.findViewById(R.id.setlist_ll_empty).getVisibility() == View.GONE);

        assertEquals(Collections.singletonList("Roadrunner"), texts(songs, R.id.ai_song_name));
        assertEquals(Collections.singletonList("The Modern Lovers"), texts(songs, R.id.ai_song_artist));
        // Tapping the song row opens its detail screen, which shows the name.
        tap(songs, 0);
        assertEquals("Roadrunner", text(activity, R.id.song_tv_name));
    }

    @Test
    public void updatingASetListFillsTheFormAndSavesOnTheServer() {
        MainActivity activity = start("Club night");
        tap(activity.findViewById(R.id.setlists_lv_setlists), 0);
        // Opens the update screen through the options menu; idling runs the fragment transaction.
        shadowOf(activity).clickMenuItem(R.id.action_showsetlist_update);
        Harness.idle();
        assertTrue(screen(activity) instanceof UpdateSetListFragment);
        // The update screen uses the add screen's field ids, filled with the current name and
        // description.
        assertEquals("Club night", text(activity, R.id.addsetlist_et_name));
        assertEquals("Club night notes", text(activity, R.id.addsetlist_et_description));

        type(activity, R.id.addsetlist_et_name, "Late club night");
        // The same button id that adds a set list saves the update here.
        click(activity.findViewById(R.id.addsetlist_btn_add));
        waitForMessage(R.string.updatesetlist_message_success_message);

        assertEquals("Late club night", API.setLists(band(activity)).get(0).get("name"));
        assertEquals("Late club night", new DataLayer(activity).getSetLists().get(0).realmGet$name());

        type(activity, R.id.addsetlist_et_name, "Early club night");
        // The update sent while the app closes still reaches the server.
        closeWhileRunning(activity.findViewById(R.id.addsetlist_btn_add)::performClick);
        assertEquals("Early club night", API.setLists(band(activity)).get(0).get("name"));
    }

    /** Starts the app with one set list, opens it and deletes it through its menu. */
    private MainActivity deleteTheOnlySetList() {
        MainActivity activity = start("Club night");
        tap(activity.findViewById(R.id.setlists_lv_setlists), 0);
        shadowOf(activity).clickMenuItem(R.id.action_showsetlist_delete);
        // Confirms the delete question by pressing the dialog's positive button.
        confirm();
        return activity;
    }

    @Test
    public void deletingASetListRemovesItAndOpensTheStartScreen() {
        MainActivity activity = deleteTheOnlySetList();
        waitForMessage(R.string.showsetlist_message_success_message);

        // The set list is gone from both the server and the local store, and the start screen
        // replaces the emptied set list.
        assertTrue(API.setLists(band(activity)).isEmpty());
        assertTrue(new DataLayer(activity).getSetLists().isEmpty());
        assertTrue(screen(activity) instanceof StartScreenFragment);
    }

    @Test
    public void aSetListDeletedAsTheAppClosesIsStillDeleted() {
        MainActivity activity = start("Club night");
        tap(activity.findViewById(R.id.setlists_lv_setlists), 0);
        shadowOf(activity).clickMenuItem(R.id.action_showsetlist_delete);

        // confirmAlone runs only the confirm click and then the activity is destroyed; the delete
        // must still finish on the server and locally.
        closeWhileRunning(Harness::confirmAlone);

        assertTrue(API.setLists(band(activity)).isEmpty());
        assertTrue(new DataLayer(activity).getSetLists().isEmpty());
    }

    @Test
    public void theStartScreenGreetsRefreshesAndOpensTheAddScreen() {
        MainActivity activity = deleteTheOnlySetList();
        // Deleting the only set list leads to the start screen.
        waitUntil(() -> screen(activity) instanceof StartScreenFragment);
        String firstName = new DataLayer(activity).getUser().realmGet$firstName();
        // The greeting is the welcome string, a space, the user's first name and "!".
        assertEquals(activity.getString(R.string.startscreen_welcome) + " " + firstName + "!", text(activity, R.id.start_tv_welcome));

        API.createSetList(band(activity), "Encore", "Two songs");
        // The refresh button downloads the set lists and shows a success message; the new set list
        // is then stored.
        click(activity.findViewById(R.id.start_btn_refresh));
        waitForMessage(R.string.startscreen_message_success_message);
        assertEquals("Encore", new DataLayer(activity).getSetLists().get(0).realmGet$name());

        click(activity.findViewById(R.id.start_btn_add_setlist));
        assertTrue(screen(activity) instanceof AddSetListFragment);

        // Leaves the add screen so the start screen's refresh button can be clicked again.
        activity.getFragmentManager().popBackStackImmediate();
        API.createSetList(band(activity), "Matinee", "Early show");
        // A refresh interrupted by closing the app still stores both set lists.
        closeWhileRunning(activity.findViewById(R.id.start_btn_refresh)::performClick);
        assertEquals(2, new DataLayer(activity).getSetLists().size());
    }
}
