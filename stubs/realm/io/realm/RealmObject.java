/*
 * Stand-in for io.realm.RealmObject (Realm's native library runs on Android only): the base class
 * of the models that the in-memory Realm stand-in stores.
 */
package io.realm;

public abstract class RealmObject {
}
