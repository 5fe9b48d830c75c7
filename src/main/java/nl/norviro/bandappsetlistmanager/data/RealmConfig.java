package nl.norviro.bandappsetlistmanager.data;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Create a realm instance for the database
 */
public class RealmConfig {

    private Context context;

    /**
     * Receives context from current activity or fragment
     * @param context   current context
     */
    public RealmConfig(Context context) {
        this.context = context;
    }

    /**
     * Generate the realm configuration object
     * @return  realm configuration object
     */
    public RealmConfiguration getRealmConfiguration() {

        // The file is named after the package and opened with the stored key. A different key
        // cannot open the existing file. Changing the models needs a higher schemaVersion and a
        // migration.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(context.getPackageName())
                .encryptionKey(new GenerateKey(context).generateKey())
                .schemaVersion(1)
                .build();
        return config;
    }

    /**
     * Generate a realm instance to communicate with and get data from
     * @return  realm instance
     */
    public Realm getRealmInstance() {
        // Realm.init must run before the first getInstance call.
        Realm.init(context);
        return Realm.getInstance(getRealmConfiguration());
    }
}
