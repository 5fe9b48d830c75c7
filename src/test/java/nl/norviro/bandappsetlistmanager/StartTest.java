package nl.norviro.bandappsetlistmanager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.fragments.AboutFragment;
import nl.norviro.bandappsetlistmanager.fragments.SetListsFragment;
import nl.norviro.bandappsetlistmanager.fragments.SignInFragment;

import static nl.norviro.bandappsetlistmanager.Harness.API;
import static nl.norviro.bandappsetlistmanager.Harness.account;
import static nl.norviro.bandappsetlistmanager.Harness.click;
import static nl.norviro.bandappsetlistmanager.Harness.closeWhileRunning;
import static nl.norviro.bandappsetlistmanager.Harness.confirmAlone;
import static nl.norviro.bandappsetlistmanager.Harness.launch;
import static nl.norviro.bandappsetlistmanager.Harness.launchSignedIn;
import static nl.norviro.bandappsetlistmanager.Harness.screen;
import static nl.norviro.bandappsetlistmanager.Harness.signIn;
import static nl.norviro.bandappsetlistmanager.Harness.type;
import static nl.norviro.bandappsetlistmanager.Harness.waitForMessage;
import static nl.norviro.bandappsetlistmanager.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutAStoredUserTheSignInScreenOpens() {
        MainActivity activity = launch();

        assertTrue(screen(activity) instanceof SignInFragment);
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void withoutSetListsOrAConnectionTheNoInternetMessageShows() {
        signIn(account());
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        launch();

        waitForMessage(R.string.mainactivity_nointernet_message_message);
    }

    @Test
    public void signingInStoresTheUserAndRelaunchesTheAppSignedIn() {
        Map<String, String> account = account();
        API.createSetList(account.get("bandUuid"), "Summer tour", "Open air");
        MainActivity activity = launch();
        type(activity, R.id.signin_et_mail, account.get("mail"));
        type(activity, R.id.signin_et_password, "secret");
        click(activity.findViewById(R.id.signin_btn_signin));

        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(account.get("key"), new DataLayer(activity).getUser().realmGet$appKey());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        waitUntil(() -> new DataLayer(relaunched).getSetLists().size() == 1);
        assertTrue(screen(relaunched) instanceof SetListsFragment);
    }

    @Test
    public void aSignInAsTheAppClosesStillStoresTheUser() {
        Map<String, String> account = account();
        MainActivity activity = launch();
        type(activity, R.id.signin_et_mail, account.get("mail"));
        type(activity, R.id.signin_et_password, "secret");

        closeWhileRunning(activity.findViewById(R.id.signin_btn_signin)::performClick);

        assertEquals(account.get("key"), new DataLayer(activity).getUser().realmGet$appKey());
    }

    @Test
    public void turningTheDeviceDuringTheFirstDownloadStillListsTheSetLists() {
        Map<String, String> account = signIn(account());
        API.createSetList(account.get("bandUuid"), "Summer tour", "Open air");
        List<Runnable> downloads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.recreate();
        downloads.forEach(Runnable::run);
        Harness.idle();

        assertEquals(1, new DataLayer(controller.get()).getSetLists().size());
        assertTrue(screen(controller.get()) instanceof SetListsFragment);
    }

    @Test
    public void signingOutClearsTheDatabaseAndRelaunchesToSignIn() {
        Map<String, String> account = signIn(account());
        API.createSetList(account.get("bandUuid"), "Summer tour", "Open air");
        MainActivity activity = launchSignedIn();
        assertEquals(1, new DataLayer(activity).getSetLists().size());

        shadowOf(activity).clickMenuItem(R.id.action_signout);
        confirmAlone();
        // The database is cleared on a thread of its own, so the confirm click returns first.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertNull(new DataLayer(activity).getUser());
        assertTrue(new DataLayer(activity).getSetLists().isEmpty());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        Harness.idle();
        assertTrue(screen(relaunched) instanceof SignInFragment);
    }

    @Test
    public void theAboutItemOpensTheAboutScreen() {
        signIn(account());
        MainActivity activity = launchSignedIn();

        shadowOf(activity).clickMenuItem(R.id.action_about);
        Harness.idle();

        assertTrue(screen(activity) instanceof AboutFragment);
        assertEquals(activity.getString(R.string.about_text), ((TextView) screen(activity).getView()).getText().toString());
    }
}
