/*
 * Declares getter and setter pairs for a set list's stored identifier, name, description and list
 * of song models, through which the app's code reads and changes them.
 */
package io.realm;

import nl.norviro.bandappsetlistmanager.models.SongModel;

/**
 * Accessor pairs for the persisted fields of a set list.
 */
public interface SetListModelRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public RealmList<SongModel> realmGet$songs();
    public void realmSet$songs(RealmList<SongModel> value);
}
