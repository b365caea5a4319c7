// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the classes of a Realm, as a migration sees them.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.table(className, false);
        return table == null ? null : new RealmObjectSchema(store, table);
    }

    public RealmObjectSchema create(String className) {
        store.checkInTransaction();
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(store, store.table(className, true));
    }

    public void remove(String className) {
        store.checkInTransaction();
        if (!contains(className)) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        synchronized (store) {
            store.clear(store.tables.get(className));
            store.tables.remove(className);
        }
    }

    public boolean contains(String className) {
        return store.table(className, false) != null;
    }
}
