/*
 * Tests parseJson of SetListModel, SongModel and UserModel on hand-written JSON. It covers objects
 * that are wrapped or bare, fields taken from an enclosing object, and which fields are left unset
 * when one is absent.
 */
package nl.norviro.bandappsetlistmanager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.models.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * Shared set-list JSON; the song tests embed it as the outer "setList" member.
     */
    private static final String SET_LIST = "{\"uuid\": \"s1\", \"name\": \"Gig\", \"description\": \"Loud\"}";

    @Test
    public void aSetListIsReadWrappedOrBare() throws Exception {
        // The same object is parsed once wrapped under "setList" and once bare, and both must give
        // the same three fields.
        for (String json : new String[]{"{\"setList\": " + SET_LIST + "}", SET_LIST}) {
            SetListModel setList = new SetListModel().parseJson(new JSONObject(json));
            assertEquals("s1", setList.realmGet$uuid());
            assertEquals("Gig", setList.realmGet$name());
            assertEquals("Loud", setList.realmGet$description());
        }
    }

    @Test
    public void aSongTakesItsSetListFromTheOuterObjectAndEmptyTextForMissingOptionalFields() throws Exception {
        SongModel song = new SongModel().parseJson(new JSONObject("{\"setListSong\": {\"uuid\": \"t1\", \"name\": \"Roadrunner\","
                + " \"artist\": \"The Modern Lovers\", \"url\": \"\", \"optional2\": \"Key of D\"}, \"setList\": " + SET_LIST + "}"));

        // The set-list uuid comes from the outer "setList" object, not from the song object inside
        // "setListSong".
        assertEquals("s1", song.realmGet$setListUuid());
        assertEquals("t1", song.realmGet$uuid());
        assertEquals("The Modern Lovers", song.realmGet$artist());
        // The missing "description" and "optional1" come out as empty strings, not null, while the
        // present "optional2" keeps its value.
        assertEquals("", song.realmGet$description());
        assertEquals("", song.realmGet$optional1());
        assertEquals("Key of D", song.realmGet$optional2());
    }

    @Test
    public void aSongWithoutARequiredFieldKeepsOnlyWhatCameBeforeIt() throws Exception {
        // The JSON has no "artist". The name, read before the artist, is kept, but artist and
        // description stay null even though "description" is present, so parsing ends at the first
        // missing required field.
        SongModel song = new SongModel().parseJson(new JSONObject("{\"uuid\": \"t1\", \"name\": \"Roadrunner\", \"url\": \"\","
                + " \"description\": \"Fast\", \"setList\": " + SET_LIST + "}"));

        assertEquals("Roadrunner", song.realmGet$name());
        assertNull(song.realmGet$artist());
        assertNull(song.realmGet$description());
    }

    @Test
    public void aUserTakesTheAppKeyFromTheOuterObjectAndNeedsItsBand() throws Exception {
        String user = "{\"uuid\": \"u1\", \"firstName\": \"Alex\", \"lastName\": \"Lee\", \"band\": {\"uuid\": \"b1\", \"name\": \"The Band\"}}";
        // The app key is read from the outer "setlist_app_key", and the band uuid from the nested
        // "band" object.
        UserModel signedIn = new UserModel().parseJson(new JSONObject("{\"user\": " + user + ", \"setlist_app_key\": \"k1\"}"));
        assertEquals("u1", signedIn.realmGet$uuid());
        assertEquals("k1", signedIn.realmGet$appKey());
        assertEquals("b1", signedIn.realmGet$bandUuid());
        assertEquals("Lee", signedIn.realmGet$lastName());

        UserModel withoutBand = new UserModel().parseJson(new JSONObject("{\"user\": {\"uuid\": \"u1\"}, \"setlist_app_key\": \"k1\"}"));
        // Without a "band" object nothing is kept, not even the uuid or app key that are present
        // in the JSON.
        assertNull(withoutBand.realmGet$uuid());
        assertNull(withoutBand.realmGet$appKey());
    }
}
