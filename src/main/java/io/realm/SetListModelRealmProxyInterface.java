package io.realm;

import nl.norviro.bandappsetlistmanager.models.SetListModel;

/**
 * Accessor pairs for the persisted fields of a set list. Note that the songs list is typed as set
 * list models.
 */
public interface SetListModelRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public RealmList<SetListModel> realmGet$songs();
    public void realmSet$songs(RealmList<SetListModel> value);
}
