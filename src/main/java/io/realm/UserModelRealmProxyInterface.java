/*
 * Declares getter and setter pairs for the signed-in user's stored string fields: identifier,
 * first and last name, band identifier, band name and appKey.
 */
package io.realm;

public interface UserModelRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$bandUuid();
    public void realmSet$bandUuid(String value);
    public String realmGet$bandName();
    public void realmSet$bandName(String value);
    public String realmGet$appKey();
    public void realmSet$appKey(String value);
}
