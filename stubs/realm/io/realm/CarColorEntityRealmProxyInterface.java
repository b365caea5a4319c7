// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the accessor interface Realm's annotation processor generates for CarColorEntity (the model implements it).
package io.realm;

public interface CarColorEntityRealmProxyInterface {
    int realmGet$id();
    String realmGet$name();
    void realmSet$id(int value);
    void realmSet$name(String value);
}
