package nl.norviro.bandappsetlistmanager.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Gets the key from shared preferences or creates it,
 * generating the key for the realm database
 */
public class GenerateKey {

    private SharedPreferences sharedPreferences;

    public GenerateKey(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Get the encryption key from the shared preferences
     * and convert it to bytes for usage by realm
     * @return byte array with the key in it
     */
    public byte[] generateKey() {

        // On the first call, 64 random bytes (the key length Realm requires) are stored as
        // Arrays.toString text, for example "[12, -3, 7, ...]".
        if (sharedPreferences.getString("encryptionKey",null) == null) {
            byte[] key = new byte[64];
            new SecureRandom().nextBytes(key);
            sharedPreferences.edit().putString("encryptionKey", Arrays.toString(key)).apply();
        }

        String keyString = sharedPreferences.getString("encryptionKey","");
        // Strips the brackets and splits on ", " to reverse Arrays.toString. Each part parses back
        // to a signed byte in -128..127.
        String[] keyStringSplit = keyString.substring(1,keyString.length() - 1).split(", ");

        byte[] realmKey = new byte[keyStringSplit.length];

        for (int i = 0; i< keyStringSplit.length; i++) {
            realmKey[i] = Byte.parseByte(keyStringSplit[i]);
        }

        return realmKey;
    }
}
