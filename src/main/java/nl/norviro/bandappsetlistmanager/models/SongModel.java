/*
 * Realm-stored song linked to its set list by setListUuid, with name, artist, url, description and
 * five extra text fields named optional1 to optional5. parseJson fills it from a JSON object that
 * carries the song beside a "setList" object, either under "setListSong" or at the top level. It
 * hands the set list to SetListModel.parseJson only to get its uuid. The realmGet$/realmSet$
 * accessors read and write the public fields directly.
 */
package nl.norviro.bandappsetlistmanager.models;

import android.support.annotation.NonNull;
import android.util.Log;

import io.realm.RealmObject;
import io.realm.SongModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class SongModel extends RealmObject implements SongModelRealmProxyInterface {
    @PrimaryKey
    public String uuid;
    /**
     * The annotation is not checked at runtime; parseJson can leave this null when the nested set
     * list has no uuid.
     */
    @NonNull
    public String setListUuid;
    public String name;
    public String artist;
    public String url;
    public String description;
    public String optional1;
    public String optional2;
    public String optional3;
    public String optional4;
    public String optional5;

    /**
     * Argument order follows the field order, with setListUuid second.
     */
    public SongModel(String uuid, String setListUuid, String name, String artist, String url, String description, String optional1, String optional2, String optional3, String optional4, String optional5) {
        this.uuid = uuid;
        this.setListUuid = setListUuid;
        this.name = name;
        this.artist = artist;
        this.url = url;
        this.description = description;
        this.optional1 = optional1;
        this.optional2 = optional2;
        this.optional3 = optional3;
        this.optional4 = optional4;
        this.optional5 = optional5;
    }

    public SongModel() {

    }

    /**
     * Returns this for chaining and logs rather than throws on bad input. Without a "setListSong"
     * key the song fields are read from the outer object itself, so {"setList": {...}, "uuid":
     * ..., "name": ...} also parses.
     */
    public SongModel parseJson(JSONObject json) {
        JSONObject jsonSong = json;
        try {
            if (json.has("setListSong")) {
                jsonSong = json.getJSONObject("setListSong");
            }
            // The set list is read from the outer object, not from the song
            JSONObject jsonSetList = json.getJSONObject("setList");

            // SetListModel.parseJson catches its own errors, so a set list missing "uuid" gives a
            // null setListUuid here without stopping the song fields from being read.
            SetListModel setListModel = new SetListModel().parseJson(jsonSetList);
            this.setListUuid = setListModel.uuid;

            // These four keys are required: getString throws when one is absent, and the catch
            // below then leaves that field and every later one unchanged.
            this.uuid = jsonSong.getString("uuid");
            this.name = jsonSong.getString("name");
            this.artist = jsonSong.getString("artist");
            this.url = jsonSong.getString("url");
            // optString turns an absent key into an empty string instead of throwing, so a missing
            // optional field does not stop the parse.
            this.description = jsonSong.optString("description");
            this.optional1 = jsonSong.optString("optional1");
            this.optional2 = jsonSong.optString("optional2");
            this.optional3 = jsonSong.optString("optional3");
            this.optional4 = jsonSong.optString("optional4");
            this.optional5 = jsonSong.optString("optional5");
        } catch (Exception e) {
            Log.e("SongModel", Log.getStackTraceString(e));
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
    public String realmGet$artist() {
        return artist;
    }

    @Override
    public void realmSet$artist(String value) {
        this.artist = value;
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
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    @Override
    public String realmGet$optional1() {
        return optional1;
    }

    @Override
    public void realmSet$optional1(String value) {
        this.optional1 = value;
    }

    @Override
    public String realmGet$optional2() {
        return optional2;
    }

    @Override
    public void realmSet$optional2(String value) {
        this.optional2 = value;
    }

    @Override
    public String realmGet$optional3() {
        return optional3;
    }

    @Override
    public void realmSet$optional3(String value) {
        this.optional3 = value;
    }

    @Override
    public String realmGet$optional4() {
        return optional4;
    }

    @Override
    public void realmSet$optional4(String value) {
        this.optional4 = value;
    }

    @Override
    public String realmGet$optional5() {
        return optional5;
    }

    @Override
    public void realmSet$optional5(String value) {
        this.optional5 = value;
    }

    @Override
    public String realmGet$setListUuid() {
        return setListUuid;
    }

    @Override
    public void realmSet$setListUuid(String value) {
        this.setListUuid = value;
    }
}
