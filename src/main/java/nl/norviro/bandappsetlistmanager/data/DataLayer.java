package nl.norviro.bandappsetlistmanager.data;

import android.content.Context;
import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import nl.norviro.bandappsetlistmanager.models.SetListModel;
import nl.norviro.bandappsetlistmanager.models.SongModel;
import nl.norviro.bandappsetlistmanager.models.UserModel;

/**
 * Class to get or write to the database
 */
public class DataLayer {

    /**
     * Opened once per DataLayer and never closed here. Objects and lists returned by the getters
     * stay tied to this instance and to the thread that created it.
     */
    private Realm realm;

    /**
     * Instance of the realm to get the data from
     * @param context   current context we're in (Activity or Fragment)
     */
    public DataLayer(Context context) {
        realm = new RealmConfig(context).getRealmInstance();
    }

    /**
     * Insert one user and clean out all old ones
     * @param user  user to update
     */
    public void insertUser(final UserModel user) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // The delete and the insert share one transaction, so readers never see a state
                // with no user. Afterwards exactly one UserModel is stored.
                realm.delete(UserModel.class);
                realm.copyToRealmOrUpdate(user);
            }
        });
    }

    /**
     * Get the current user details
     * @return  UserModel of the user
     */
    public UserModel getUser() {
        // Returns null when no user has been stored yet.
        return realm.where(UserModel.class).findFirst();
    }


    /**
     * Insert multiple set lists
     * @param setLists  list of set lists to insert
     */
    public void insertSetLists(final RealmList<SetListModel> setLists) {
        // The clear commits in its own transaction before the insert starts, so if the insert
        // throws, the old set lists are already gone. Songs are left untouched.
        clearSetLists();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.copyToRealmOrUpdate(setLists);
            }
        });
    }

    /**
     * Insert one set list
     * @param setList   set list to insert
     */
    public void insertSetList(final SetListModel setList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.copyToRealmOrUpdate(setList);
            }
        });
    }

    /**
     * Clear all the set lists in the database
     */
    public void clearSetLists() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.delete(SetListModel.class);
            }
        });
    }

    /**
     * Clear a set list and its songs on the uuid of it
     * @param setListUuid   uuid of the set list to delete
     */
    public void clearSetList(final String setListUuid) {
        // Songs are matched by their own setListUuid field and removed in a separate transaction
        // before the set list itself.
        clearSetListSongs(setListUuid);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.where(SetListModel.class)
                        .equalTo("uuid", setListUuid)
                        .findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Get the set lists
     * @return  realm list of set lists
     */
    public List<SetListModel> getSetLists() {
        // RealmResults are live: their contents follow later writes, and they must only be read on
        // this instance's thread.
        return realm.where(SetListModel.class).findAll();
    }

    /**
     * Get the details of one set list
     * @param setListUuid   uuid of the set list to get
     * @return  SetListModel of the set list
     */
    public SetListModel getSetList(String setListUuid) {
        // Returns null when no set list has that uuid.
        return realm.where(SetListModel.class)
                .equalTo("uuid", setListUuid)
                .findFirst();
    }


    /**
     * Insert a list of songs
     * @param songs     list of songs to insert
     */
    public void insertSongs(final RealmList<SongModel> songs) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.copyToRealmOrUpdate(songs);
            }
        });
    }

    /**
     * Insert one song
     * @param song  song to insert
     */
    public void insertSong(final SongModel song) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.copyToRealmOrUpdate(song);
            }
        });
    }

    /**
     * Delete all the songs in the database
     */
    public void clearSongs() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.delete(SongModel.class);
            }
        });
    }

    /**
     * Delete the songs from a given set list
     * @param setListUuid   uuid of the set list to delete the songs from
     */
    public void clearSetListSongs(final String setListUuid) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.where(SongModel.class)
                        .equalTo("setListUuid", setListUuid)
                        .findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Get the songs from a given set list
     * @param setListUuid   uuid of the set list to get the songs from
     * @return  list of SongModels from the set list
     */
    public List<SongModel> getSongs(String setListUuid) {
        // Returns an empty live list when the set list has no songs.
        return realm.where(SongModel.class)
                .equalTo("setListUuid", setListUuid).findAll();
    }

    /**
     * Get details of one song
     * @param songUuid  uuid of the song to get
     * @return  song details of the requested song
     */
    public SongModel getSong(String songUuid) {
        // Returns null when no song has that uuid.
        return realm.where(SongModel.class)
                .equalTo("uuid", songUuid)
                .findFirst();
    }

    /**
     * Reset the database, use this for deleting
     * logged in user
     */
    public void clearDatabase() {
        // A single transaction clears all three tables together, or none of them if it fails.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.delete(SongModel.class);
                realm.delete(SetListModel.class);
                realm.delete(UserModel.class);
            }
        });
    }
}
