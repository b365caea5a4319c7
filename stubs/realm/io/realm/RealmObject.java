// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the base class of the model classes. A managed object is the instance kept in the in-memory store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    public void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(this);
    }

    public boolean isValid() {
        return realm$store == null || !realm$deleted;
    }

    public boolean isManaged() {
        return realm$store != null;
    }
}
