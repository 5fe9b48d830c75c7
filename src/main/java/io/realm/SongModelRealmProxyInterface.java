/*
 * Declares getter and setter pairs for a song's stored string fields: identifier, name, artist,
 * description, url, five extra fields named optional1 to optional5, and setListUuid. The last
 * field holds a set list's identifier as plain text, so a song refers to its set list by value
 * rather than by object reference.
 */
package io.realm;

public interface SongModelRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$artist();
    public void realmSet$artist(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$optional1();
    public void realmSet$optional1(String value);
    public String realmGet$optional2();
    public void realmSet$optional2(String value);
    public String realmGet$optional3();
    public void realmSet$optional3(String value);
    public String realmGet$optional4();
    public void realmSet$optional4(String value);
    public String realmGet$optional5();
    public void realmSet$optional5(String value);
    public String realmGet$setListUuid();
    public void realmSet$setListUuid(String value);
}
