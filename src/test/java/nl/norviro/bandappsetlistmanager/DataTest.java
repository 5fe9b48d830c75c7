/*
 * Robolectric tests of the local storage: GenerateKey's key, and how DataLayer keeps users, set
 * lists and songs. Each test stores through one DataLayer on the test application context and
 * reads back through it. The helpers fill the other model fields with placeholders, so only uuid,
 * name and the set-list link matter.
 */
package nl.norviro.bandappsetlistmanager;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.RealmList;
import nl.norviro.bandappsetlistmanager.data.DataLayer;
import nl.norviro.bandappsetlistmanager.data.GenerateKey;
import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.models.UserModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataLayer dataLayer = new DataLayer(context);

    private static SetListModel setList(String uuid, String name) {
        return new SetListModel(uuid, name, "", null);
    }

    private static SongModel song(String uuid, String setListUuid) {
        // The song's uuid doubles as its name.
        return new SongModel(uuid, setListUuid, uuid, "Artist", "", "", "", "", "", "", "");
    }

    private List<String> setListNames() {
        List<String> names = new ArrayList<>();
        for (SetListModel setList : dataLayer.getSetLists()) {
            names.add(setList.realmGet$name());
        }
        return names;
    }

    @Test
    public void theKeyIsTheSame64BytesOnEveryCallAndInstance() {
        byte[] key = new GenerateKey(context).generateKey();

        assertEquals(64, key.length);
        // A fresh GenerateKey instance must give byte-for-byte the same 64-byte key, so the key
        // does not change per call or per object.
        assertArrayEquals(key, new GenerateKey(context).generateKey());
    }

    @Test
    public void insertingAUserReplacesTheStoredOne() {
        dataLayer.insertUser(new UserModel("u1", "b1", "k1", "Band", "Alex", "Lee"));
        dataLayer.insertUser(new UserModel("u2", "b1", "k2", "Band", "Sam", "Lee"));

        // Only one user is kept: the second insert has a different uuid, yet it replaces the
        // first, so getUser returns u2.
        assertEquals("u2", dataLayer.getUser().realmGet$uuid());
    }

    @Test
    public void setListsKeepTheirOrderAndAreReplacedByUuid() {
        dataLayer.insertSetList(setList("old", "Gone after the insert"));
        RealmList<SetListModel> setLists = new RealmList<>();
        setLists.addAll(Arrays.asList(setList("c", "Third"), setList("a", "First"), setList("b", "Second")));
        dataLayer.insertSetLists(setLists);
        dataLayer.insertSetList(setList("a", "First, renamed"));

        // Traced: the bulk insert removes "old", so it replaces all stored set lists. It keeps the
        // given order c, a, b rather than sorting by uuid. Re-inserting uuid "a" then renames that
        // entry in place instead of adding a fourth.
        assertEquals(Arrays.asList("Third", "First, renamed", "Second"), setListNames());
    }

    @Test
    public void clearingASetListDropsItsSongsAndNoOthers() {
        dataLayer.insertSetList(setList("a", "First"));
        dataLayer.insertSetList(setList("b", "Second"));
        dataLayer.insertSong(song("a1", "a"));
        dataLayer.insertSong(song("b1", "b"));

        dataLayer.clearSetList("a");

        // clearSetList removes set list "a" together with its songs, while set list "b" and its
        // song b1 stay untouched.
        assertNull(dataLayer.getSetList("a"));
        assertTrue(dataLayer.getSongs("a").isEmpty());
        assertEquals("Second", dataLayer.getSetList("b").realmGet$name());
        assertEquals("b1", dataLayer.getSongs("b").get(0).realmGet$uuid());
    }
}
