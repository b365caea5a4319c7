/*
 * Holds a user's profile strings, current location with bearing, auth token, image name, role
 * string and chat-related flags. The has* checks delegate emptiness to StringUtils, and the role
 * is compared against the string constants declared here. Fields marked protected are open to
 * subclasses, and the protected Parcel constructor lets a subclass reuse this parcel layout.
 * Parcelling writes and reads the fields in one fixed order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.util.StringUtils;

public class UserEntity implements Parcelable {

    /**
     * Role values stored in typeOfUser; only DRIVER is tested in this class, through isDriver.
     */
    public final static String CUSTOMER = "customer";
    public final static String DRIVER = "driver";
    public final static String SUPPORT = "channel";

    protected long id;
    protected String name;
    protected String surname;
    protected String email;
    protected String phone;
    protected LatLng userCurrentLocation;
    protected String token;
    protected String imageName;
    /**
     * Stored alongside the location and set together with it by setLocation.
     */
    protected float bearing;
    /**
     * Free-form role string; any value other than DRIVER makes isDriver false.
     */
    private String typeOfUser;
    private boolean isInBlackList;
    private boolean isBannedByInterlocutor;
    protected String title;
    private boolean isChatEnabled;

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public UserEntity() {
    }

    public UserEntity(long id, String name, LatLng userCurrentLocation) {
        this.id = id;
        this.name = name;
        this.userCurrentLocation = userCurrentLocation;
    }

    /**
     * Goes through the setters rather than the fields, so a subclass overriding either setter sees
     * this call too.
     */
    public void setLocation(LatLng location, float bearing) {
        this.setUserCurrentLocation(location);
        this.setBearing(bearing);
    }

    /**
     * The result comes entirely from StringUtils.areAllNotEmpty applied to the single value;
     * hasImageName and hasPhone work the same way.
     */
    public boolean hasName() {
        return StringUtils.areAllNotEmpty(name);
    }

    public boolean hasImageName() {
        return StringUtils.areAllNotEmpty(imageName);
    }

    public boolean hasPhone() {
        return StringUtils.areAllNotEmpty(phone);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public LatLng getUserCurrentLocation() {
        return userCurrentLocation;
    }

    public void setUserCurrentLocation(LatLng userCurrentLocation) {
        this.userCurrentLocation = userCurrentLocation;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setTypeOfUser(String type) {
        this.typeOfUser = type;
    }

    public String getTypeOfUser() {
        return typeOfUser;
    }

    /**
     * Calls equals on the constant, so a null typeOfUser gives false instead of throwing.
     */
    public boolean isDriver() {
        return DRIVER.equals(typeOfUser);
    }

    public boolean isInBlackList() {
        return isInBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        isInBlackList = inBlackList;
    }

    public boolean isBannedByInterlocutor() {
        return isBannedByInterlocutor;
    }

    public void setBannedByInterlocutor(boolean bannedByInterlocutor) {
        isBannedByInterlocutor = bannedByInterlocutor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeParcelable(this.userCurrentLocation, flags);
        dest.writeString(this.token);
        dest.writeString(this.imageName);
        dest.writeFloat(this.bearing);
        dest.writeString(this.typeOfUser);
        dest.writeByte(this.isInBlackList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBannedByInterlocutor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChatEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
    }

    /**
     * A subclass calling this through super(in) has to read its own fields after these ones,
     * matching a writeToParcel that calls super first.
     */
    protected UserEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.surname = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.userCurrentLocation = in.readParcelable(LatLng.class.getClassLoader());
        this.token = in.readString();
        this.imageName = in.readString();
        this.bearing = in.readFloat();
        this.typeOfUser = in.readString();
        this.isInBlackList = in.readByte() != 0;
        this.isBannedByInterlocutor = in.readByte() != 0;
        // Tests for 1 while the other flags test for non-zero. Both agree for the 0 and 1 bytes
        // writeToParcel produces.
        this.isChatEnabled = in.readByte() == 1 ? true : false;
        this.title = in.readString();
    }

    /**
     * Always builds a plain UserEntity, so a subclass needs its own CREATOR to come back as that
     * subclass.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
