/*
 * Stand-in for io.realm.RealmList (Realm's native library runs on Android only): a plain list of
 * models.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
