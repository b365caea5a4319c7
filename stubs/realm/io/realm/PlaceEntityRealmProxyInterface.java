// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the accessor interface Realm's annotation processor generates for PlaceEntity (the model implements it).
package io.realm;

import java.util.Date;

public interface PlaceEntityRealmProxyInterface {
    String realmGet$placeId();
    void realmSet$placeId(String placeId);
    String realmGet$placeName();
    void realmSet$placeName(String placeName);
    String realmGet$placeSubName();
    void realmSet$placeSubName(String placeSubName);
    double realmGet$latitude();
    void realmSet$latitude(double latitude);
    double realmGet$longitude();
    void realmSet$longitude(double longitude);
    Date realmGet$additionToFavouriteTime();
    void realmSet$additionToFavouriteTime(Date additionToFavouriteTime);
    Date realmGet$additionToRecentTime();
    void realmSet$additionToRecentTime(Date additionToRecentTime);
    String realmGet$searchType();
    void realmSet$searchType(String searchType);
    String realmGet$typeObject();
    void realmSet$typeObject(String typeObject);
    boolean realmGet$isExact();
    void realmSet$isExact(boolean isExact);
}
