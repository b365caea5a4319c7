/*
 * Describes a map place (id, name, subtitle, coordinates, favourite and recent timestamps, search
 * type, object type and two flags) that is stored in Realm with placeId as the primary key and
 * passed between components as a Parcelable. Every persisted field is read and written through its
 * realmGet$/realmSet$ accessor pair, and the getters, setters, copy constructor and Parcel code
 * all go through those pairs; isFavorite is the one field used directly. Each constructor first
 * injects the Realm object context when the instance is a proxy, and only then fills fields
 * through the setters.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.util.StringUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.PlaceEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class PlaceEntity extends RealmObject implements Parcelable, PlaceEntityRealmProxyInterface {

    /**
     * These constants repeat the names of five stored fields as plain strings, so they must change
     * whenever those fields are renamed.
     */
    public static final String FIELD_TYPE_OBJECT = "typeObject";
    public static final String FIELD_SEARCH_TYPE = "searchType";
    public static final String FIELD_IS_EXACT = "isExact";
    public static final String FIELD_LATITUDE = "latitude";
    public static final String FIELD_LONGITUDE = "longitude";
    /**
     * As the primary key, placeId identifies one stored record, so two places with the same id map
     * to the same record.
     */
    @PrimaryKey
    private String placeId;
    private String placeName;
    private String placeSubName;
    private double latitude;
    private double longitude;
    private Date additionToFavouriteTime;
    private Date additionToRecentTime;
    private String searchType;
    private String typeObject;

    private boolean isFavorite;
    private boolean isExact;

    /**
     * Every constructor begins with this check, so the Realm object context is injected before any
     * realmSet$ call runs on a proxy.
     */
    public PlaceEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public PlaceEntity(String placeName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$placeName(placeName);
    }

    public PlaceEntity(String placeId, String placeName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$placeId(placeId);
        realmSet$placeName(placeName);
    }

    /**
     * Copies all stored fields plus the favourite flag from placeEntity; placeEntity must not be
     * null.
     */
    public PlaceEntity(PlaceEntity placeEntity) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$placeId(placeEntity.realmGet$placeId());
        realmSet$placeName(placeEntity.realmGet$placeName());
        realmSet$placeSubName(placeEntity.realmGet$placeSubName());
        realmSet$latitude(placeEntity.realmGet$latitude());
        realmSet$longitude(placeEntity.realmGet$longitude());
        realmSet$additionToFavouriteTime(placeEntity.realmGet$additionToFavouriteTime());
        realmSet$additionToRecentTime(placeEntity.realmGet$additionToRecentTime());
        realmSet$isExact(placeEntity.realmGet$isExact());
        realmSet$searchType(placeEntity.realmGet$searchType());
        realmSet$typeObject(placeEntity.realmGet$typeObject());
        // isFavorite has no accessor pair, so it is copied by direct field access.
        this.isFavorite = placeEntity.isFavorite;
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public boolean hasPlaceName() {
        return StringUtils.areAllNotEmpty(realmGet$placeName());
    }

    public boolean hasPlaceSubName() {
        return StringUtils.areAllNotEmpty(realmGet$placeSubName());
    }

    public String getPlaceId() {
        return realmGet$placeId();
    }

    public void setPlaceId(String placeId) {
        realmSet$placeId(placeId);
    }

    public String getPlaceName() {
        return realmGet$placeName();
    }

    public void setPlaceName(String placeName) {
        realmSet$placeName(placeName);
    }

    public String getPlaceSubName() {
        return realmGet$placeSubName();
    }

    public void setPlaceSubName(String placeSubName) {
        realmSet$placeSubName(placeSubName);
    }

    public LatLng getPlaceCoordinates() {
        return new LatLng(realmGet$latitude(), realmGet$longitude());
    }

    public void setPlaceCoordinates(LatLng latLng) {
        // latLng must be non-null; its two coordinates are passed on to the double overload below.
        setPlaceCoordinates(latLng.latitude, latLng.longitude);
    }

    public Date getAdditionToFavouriteTime() {
        return realmGet$additionToFavouriteTime();
    }

    public void setAdditionToFavouriteTime(Date additionToFavouriteTime) {
        realmSet$additionToFavouriteTime(additionToFavouriteTime);
    }

    public Date getAdditionToRecentTime() {
        return realmGet$additionToRecentTime();
    }

    public void setAdditionToRecentTime(Date additionToRecentTime) {
        realmSet$additionToRecentTime(additionToRecentTime);
    }

    public void setPlaceCoordinates(double lat, double lng) {
        realmSet$latitude(lat);
        realmSet$longitude(lng);
    }

    public boolean isFullData() {
        // Needs both a non-zero coordinate and a non-empty name; for example, a named place at 0,0
        // is not full data.
        return hasCoordinates() && !TextUtils.isEmpty(getPlaceName());
    }

    public boolean hasCoordinates() {
        // Treats exactly 0,0 as having no coordinates; one non-zero axis is enough, so latitude 0
        // with longitude 30 gives true.
        return realmGet$latitude() != 0 || realmGet$longitude() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor exactly, because Parcel values carry
        // no names.
        dest.writeString(this.realmGet$placeId());
        dest.writeString(this.realmGet$placeName());
        dest.writeString(this.realmGet$placeSubName());
        dest.writeDouble(this.realmGet$latitude());
        dest.writeDouble(this.realmGet$longitude());
        // Dates are written as epoch milliseconds with 0 standing for null, so a Date at exactly
        // epoch zero is read back as null.
        dest.writeLong(this.realmGet$additionToFavouriteTime() == null ? 0 : this.realmGet$additionToFavouriteTime().getTime());
        dest.writeLong(this.realmGet$additionToRecentTime() != null ? this.realmGet$additionToRecentTime().getTime() : 0);
        dest.writeInt(fromBool(this.realmGet$isExact()));
        dest.writeString(this.realmGet$searchType());
        dest.writeString(this.realmGet$typeObject());
        // isFavorite is written last and read last in the Parcel constructor, as an int of 1 or 0.
        dest.writeInt(this.isFavorite ? 1 : 0);
    }

    protected PlaceEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$placeId(in.readString());
        this.realmSet$placeName(in.readString());
        this.realmSet$placeSubName(in.readString());
        this.realmSet$latitude(in.readDouble());
        this.realmSet$longitude(in.readDouble());
        // A stored 0 maps back to null, mirroring how writeToParcel encodes a missing date.
        long tmpAdditionToFavouriteTime = in.readLong();
        this.realmSet$additionToFavouriteTime(tmpAdditionToFavouriteTime == 0 ? null : new Date(tmpAdditionToFavouriteTime));
        long tmpAdditionToRecentTime = in.readLong();
        this.realmSet$additionToRecentTime(tmpAdditionToRecentTime == 0 ? null : new Date(tmpAdditionToRecentTime));
        this.realmSet$isExact(toBool(in.readInt()));
        this.realmSet$searchType(in.readString());
        this.realmSet$typeObject(in.readString());
        this.isFavorite = in.readInt() == 1;
    }

    public static final Creator<PlaceEntity> CREATOR = new Creator<PlaceEntity>() {
        @Override
        public PlaceEntity createFromParcel(Parcel source) {
            return new PlaceEntity(source);
        }

        @Override
        public PlaceEntity[] newArray(int size) {
            return new PlaceEntity[size];
        }
    };

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isExact() {
        return realmGet$isExact();
    }

    public void setExact(boolean exact) {
        realmSet$isExact(exact);
    }

    public String getSearchType() {
        return realmGet$searchType();
    }

    public void setSearchType(String searchType) {
        realmSet$searchType(searchType);
    }

    public String getTypeObject() {
        return realmGet$typeObject();
    }

    public void setTypeObject(String typeObject) {
        realmSet$typeObject(typeObject);
    }

    /**
     * These helpers encode isExact as 1 or 0 for the Parcel; toBool treats any value other than 1
     * as false.
     */
    private int fromBool(boolean set) {
        return set ? 1 : 0;
    }

    private boolean toBool(int b) {
        return b == 1;
    }

    /**
     * The accessor pairs from here on only read or assign the backing fields.
     */
    @Override
    public String realmGet$placeId() {
        return placeId;
    }

    @Override
    public void realmSet$placeId(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public String realmGet$placeName() {
        return placeName;
    }

    @Override
    public void realmSet$placeName(String placeName) {
        this.placeName = placeName;
    }

    @Override
    public String realmGet$placeSubName() {
        return placeSubName;
    }

    @Override
    public void realmSet$placeSubName(String placeSubName) {
        this.placeSubName = placeSubName;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public Date realmGet$additionToFavouriteTime() {
        return additionToFavouriteTime;
    }

    @Override
    public void realmSet$additionToFavouriteTime(Date additionToFavouriteTime) {
        this.additionToFavouriteTime = additionToFavouriteTime;
    }

    @Override
    public Date realmGet$additionToRecentTime() {
        return additionToRecentTime;
    }

    @Override
    public void realmSet$additionToRecentTime(Date additionToRecentTime) {
        this.additionToRecentTime = additionToRecentTime;
    }

    @Override
    public String realmGet$searchType() {
        return searchType;
    }

    @Override
    public void realmSet$searchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public String realmGet$typeObject() {
        return typeObject;
    }

    @Override
    public void realmSet$typeObject(String typeObject) {
        this.typeObject = typeObject;
    }

    @Override
    public boolean realmGet$isExact() {
        return isExact;
    }

    @Override
    public void realmSet$isExact(boolean isExact) {
        this.isExact = isExact;
    }
}
