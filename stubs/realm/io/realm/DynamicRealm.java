// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the untyped Realm a migration works on: schema changes and string-named queries over the same store.
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return new RealmSchema(store);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkIfValid();
        RealmStore.Table table = store.table(className, false);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return new RealmQuery<>(this, table, true);
    }
}
