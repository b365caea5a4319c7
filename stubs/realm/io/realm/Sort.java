// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// sort order of queries and results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
