/*
 * Robolectric UI tests that drive MainActivity through Harness with input the screens reject,
 * either before sending a request or after the server refuses it. Each test makes a new account in
 * a band of its own on the test API, so the server-side counts for that band start empty. Each
 * check reads the dialog message and also the server or local state, to show that nothing was sent
 * or stored.
 */
package nl.norviro.bandappsetlistmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.models.UserModel;

import static nl.norviro.bandappsetlistmanager.Harness.API;
import static nl.norviro.bandappsetlistmanager.Harness.account;
import static nl.norviro.bandappsetlistmanager.Harness.click;
import static nl.norviro.bandappsetlistmanager.Harness.launch;
import static nl.norviro.bandappsetlistmanager.Harness.launchSignedIn;
import static nl.norviro.bandappsetlistmanager.Harness.signIn;
import static nl.norviro.bandappsetlistmanager.Harness.tap;
import static nl.norviro.bandappsetlistmanager.Harness.type;
import static nl.norviro.bandappsetlistmanager.Harness.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The harmless mistakes that the screens check for, and a request that the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MistakesTest {

    @Test
    public void signInWithAnEmptyFieldOrAWrongPasswordShowsWhy() {
        // The account exists only on the server and is not signed in, so launch() shows the
        // sign-in screen.
        Map<String, String> account = account();
        MainActivity activity = launch();
        type(activity, R.id.signin_et_mail, account.get("mail"));
        // Only the mail is filled and the password is empty, so the missing-fields message
        // appears.
        click(activity.findViewById(R.id.signin_btn_signin));
        waitForMessage(R.string.signin_message_missing_message);

        // The mail field keeps its text from before, so now both fields are filled and the sign-in
        // goes to the server, which refuses the wrong password.
        type(activity, R.id.signin_et_password, "not the password");
        click(activity.findViewById(R.id.signin_btn_signin));
        waitForMessage(R.string.signin_message_failure_message);
        // A refused sign-in stores no user.
        assertNull(new DataLayer(activity).getUser());
    }

    @Test
    public void formsWithoutTheirRequiredFieldsShowTheMissingMessage() {
        Map<String, String> account = signIn(account());
        // Created on the server before launch, so the first download puts it in the list that is
        // tapped below.
        String setList = API.createSetList(account.get("bandUuid"), "Club night", "Late set");
        MainActivity activity = launchSignedIn();

        click(activity.findViewById(R.id.setlists_fab_add));
        // Only the name is typed and the description stays empty, so the form stops locally. The
        // server still holds exactly the one set list created above.
        type(activity, R.id.addsetlist_et_name, "Wedding");
        click(activity.findViewById(R.id.addsetlist_btn_add));
        waitForMessage(R.string.addsetlist_message_missing_message);
        assertEquals(1, API.setLists(account.get("bandUuid")).size());

        // Returns to the set lists screen so its first row can be tapped.
        activity.getFragmentManager().popBackStackImmediate();
        tap(activity.findViewById(R.id.setlists_lv_setlists), 0);
        click(activity.findViewById(R.id.setlist_fab_add));
        // Only the artist is typed and the song name is missing, so no song reaches the server.
        type(activity, R.id.addsong_et_artist, "The Modern Lovers");
        click(activity.findViewById(R.id.addsong_btn_add));
        waitForMessage(R.string.addsong_message_missing_message);
        assertTrue(API.songs(setList).isEmpty());
    }

    @Test
    public void anAddThatTheServerRefusesShowsTheFailureMessage() {
        signIn(account());
        MainActivity activity = launchSignedIn();
        DataLayer dataLayer = new DataLayer(activity);
        UserModel user = dataLayer.getUser();
        // Stores the same user with an app key the server does not accept, so the following
        // request is refused.
        dataLayer.insertUser(new UserModel(user.uuid, user.bandUuid, "a key of no account", user.bandName, user.firstName, user.lastName));

        click(activity.findViewById(R.id.setlists_fab_add));
        type(activity, R.id.addsetlist_et_name, "Wedding");
        type(activity, R.id.addsetlist_et_description, "First dance at ten");
        click(activity.findViewById(R.id.addsetlist_btn_add));

        // Both fields are filled, so the form passes its local check; the server's refusal gives
        // the failure message, and the band's set lists stay empty.
        waitForMessage(R.string.addsetlist_message_failure_message);
        assertTrue(API.setLists(user.bandUuid).isEmpty());
    }
}
