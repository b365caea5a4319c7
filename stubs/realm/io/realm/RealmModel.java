// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the marker interface of Realm model classes.
package io.realm;

public interface RealmModel {
}
