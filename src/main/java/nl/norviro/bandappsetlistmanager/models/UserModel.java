/*
 * Realm-stored user keyed by uuid, holding an app key, first and last name, and the uuid and name
 * of the user's band. parseJson fills it from a JSON object in which the user may sit under "user"
 * with a nested "band" object. The realmGet$/realmSet$ accessors read and write the public fields
 * directly.
 */
package nl.norviro.bandappsetlistmanager.models;

import android.util.Log;

import io.realm.RealmObject;
import io.realm.UserModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class UserModel extends RealmObject implements UserModelRealmProxyInterface {
    @PrimaryKey
    public String uuid;
    public String appKey;
    public String firstName;
    public String lastName;
    public String bandUuid;
    public String bandName;

    /**
     * Parameters come in a different order from the field declarations: band uuid and app key come
     * before band name, and the two names come last.
     */
    public UserModel(String uuid, String bandUuid, String appKey, String bandName, String firstName, String lastName) {
        this.uuid = uuid;
        this.bandUuid = bandUuid;
        this.appKey = appKey;
        this.bandName = bandName;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public UserModel() {

    }

    /**
     * Expects a shape like {"user": {"uuid", "firstName", "lastName", "band": {"uuid", "name"}},
     * "setlist_app_key": ...}. Without a "user" key the outer object is read as the user. Returns
     * this and logs failures instead of throwing.
     */
    public UserModel parseJson(JSONObject json) {
        JSONObject jsonUser = json;
        try {
            if (json.has("user")) {
                jsonUser = json.getJSONObject("user");
            }

            // Read before any assignment, so a user without "band" leaves every field unchanged.
            JSONObject jsonBand = jsonUser.getJSONObject("band");

            this.bandUuid = jsonBand.getString("uuid");
            this.bandName = jsonBand.getString("name");
            // Fields are assigned in order, so a missing app key leaves the band fields and uuid
            // set but both names untouched.
            this.uuid = jsonUser.getString("uuid");
            // The app key sits on the outer object, next to the user
            this.appKey = json.getString("setlist_app_key");
            this.firstName = jsonUser.getString("firstName");
            this.lastName = jsonUser.getString("lastName");
        } catch (Exception e) {
            Log.e("UserModel", Log.getStackTraceString(e));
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
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String value) {
        this.firstName = value;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    @Override
    public String realmGet$bandUuid() {
        return bandUuid;
    }

    @Override
    public void realmSet$bandUuid(String value) {
        this.bandUuid = value;
    }

    @Override
    public String realmGet$bandName() {
        return bandName;
    }

    @Override
    public void realmSet$bandName(String value) {
        this.bandName = value;
    }

    @Override
    public String realmGet$appKey() {
        return appKey;
    }

    @Override
    public void realmSet$appKey(String value) {
        this.appKey = value;
    }
}
