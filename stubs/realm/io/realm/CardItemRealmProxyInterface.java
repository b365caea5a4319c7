// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the accessor interface Realm's annotation processor generates for CardItem (the model implements it).
package io.realm;

public interface CardItemRealmProxyInterface {
    String realmGet$cardType();
    int realmGet$id();
    String realmGet$pan();
    void realmSet$cardType(String cardType);
    void realmSet$id(int id);
    void realmSet$pan(String pan);
}
