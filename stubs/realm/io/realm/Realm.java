/*
 * Stand-in for io.realm.Realm. The real library is served, but its native library is built for
 * Android only and cannot load under Robolectric on a JVM. This keeps each Realm in memory: one
 * store per file (files directory and name) in the process, rows keyed by their @PrimaryKey field
 * and kept in insertion order, one transaction at a time, each rolled back when it throws.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {
    static File directory;
    private static final Map<String, Store> stores = new HashMap<>();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private static class Store {
        final byte[] key;
        Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();

        Store(byte[] key) {
            this.key = key;
        }
    }

    /**
     * Realms opened after this live in the files directory of the given context.
     */
    public static void init(Context context) {
        directory = context.getFilesDir();
    }

    /**
     * @throws IllegalArgumentException when the store was first opened with another key
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (stores) {
            Store store = stores.get(configuration.path);
            if (store == null) {
                store = new Store(configuration.key);
                stores.put(configuration.path, store);
            } else if (!Arrays.equals(store.key, configuration.key)) {
                throw new IllegalArgumentException("Wrong key used to open the Realm at " + configuration.path);
            }
            return new Realm(store);
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            Map<Class<?>, LinkedHashMap<Object, Object>> before = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> table : store.tables.entrySet()) {
                before.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
            }
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.tables = before;
                throw e;
            }
        }
    }

    /**
     * Unlike Realm, which throws IllegalStateException when a write runs outside a transaction,
     * this stub clears the table without checking for a transaction.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (store) {
            table(clazz).clear();
        }
    }

    /**
     * Stores a copy of the object, replacing the row with the same primary key.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Unlike Realm, this stub needs no open transaction. It also copies the object one field
        // at a time, without going deeper, so nested objects and lists stay shared with the
        // argument. Realm instead copies the whole object graph into the Realm and returns a
        // managed object.
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            synchronized (store) {
                table(copy.getClass()).put(value(copy, primaryKey(copy.getClass())), copy);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        synchronized (store) {
            return (List<E>) new ArrayList<Object>(table(clazz).values());
        }
    }

    <E> boolean deleteRows(Class<E> clazz, List<E> rows) {
        boolean deleted = false;
        synchronized (store) {
            for (E row : rows) {
                deleted |= table(clazz).remove(value(row, primaryKey(clazz))) != null;
            }
        }
        return deleted;
    }

    private LinkedHashMap<Object, Object> table(Class<?> clazz) {
        LinkedHashMap<Object, Object> table = store.tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    static Field field(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in " + clazz.getSimpleName());
        }
    }

    static Object value(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
