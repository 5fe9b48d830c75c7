/*
 * Stand-in for io.realm.RealmConfiguration (Realm's native library runs on Android only): names the
 * in-memory store, in the files directory that Realm.init was given, and the key that opens it.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final String path;
    final byte[] key;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.name).getAbsolutePath();
        this.key = builder.key;
    }

    public static class Builder {
        private final File directory = Realm.directory;
        private String name = "default.realm";
        private byte[] key;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * @throws IllegalArgumentException unless the key is 64 bytes long, as Realm requires
         */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            this.key = key.clone();
            return this;
        }

        /**
         * The in-memory store keeps no schema between runs, so there is nothing to migrate.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
