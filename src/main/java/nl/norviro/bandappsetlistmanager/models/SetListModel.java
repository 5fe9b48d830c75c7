/*
 * Realm-stored set list keyed by uuid, holding a name, a description and a song list. parseJson
 * fills the text fields from a JSON object, and the realmGet$/realmSet$ accessors read and write
 * the public fields directly.
 */
package nl.norviro.bandappsetlistmanager.models;

import android.util.Log;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SetListModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class SetListModel extends RealmObject implements SetListModelRealmProxyInterface {
    @PrimaryKey
    public String uuid;
    public String name;
    public String description;
    /**
     * Not set by parseJson, so a set list built with the no-argument constructor and then parsed
     * keeps this null.
     */
    public RealmList<SongModel> songs;

    public SetListModel(String uuid, String name, String description, RealmList<SongModel> songs) {
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.songs = songs;
    }

    /**
     * Realm needs the public no-argument constructor to create instances.
     */
    public SetListModel() {

    }

    /**
     * Accepts the object either wrapped as {"setList": {...}} or bare, and returns this for
     * chaining. Errors are logged, not thrown, and fields are set in order: if "description" is
     * absent, uuid and name are updated but description keeps its old value.
     */
    public SetListModel parseJson(JSONObject json) {
        try {
            if (json.has("setList")) {
                json = json.getJSONObject("setList");
            }
            this.uuid = json.getString("uuid");
            this.name = json.getString("name");
            this.description = json.getString("description");
        } catch (Exception e) {
            Log.e("SetListModel", Log.getStackTraceString(e));
        }

        return this;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String value) {
        this.uuid = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public RealmList<SongModel> realmGet$songs() {
        return songs;
    }

    @Override
    public void realmSet$songs(RealmList<SongModel> value) {
        this.songs = value;
    }
}
