/*
 * Stand-in for io.realm.RealmResults (Realm's native library runs on Android only): the rows that
 * a query found, in insertion order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        super(rows);
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Deletes these rows from the Realm; the list itself is left empty.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = realm.deleteRows(clazz, this);
        clear();
        return deleted;
    }
}
