// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// attributes of a field added through the schema API.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
