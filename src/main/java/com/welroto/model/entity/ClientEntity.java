/*
 * Extends the shared user data with client-specific state: status and activity flags, request id,
 * origin address, promo code, distance, station id, way points, driver response, royalties and
 * read flag. Every constructor first sets the same defaults, then the parcel and user-copy
 * constructors fill in fields. writeToParcel appends these fields after the parent's, and the
 * Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The client model info.
 */
public class ClientEntity extends UserEntity {

    /**
     * Rebuilds clients from a Parcel through the protected constructor, where the parent reads its
     * part first via super(in).
     */
    public static final Parcelable.Creator<ClientEntity> CREATOR = new Parcelable.Creator<ClientEntity>() {
        @Override
        public ClientEntity createFromParcel(Parcel source) {
            return new ClientEntity(source);
        }

        @Override
        public ClientEntity[] newArray(int size) {
            return new ClientEntity[size];
        }
    };
    private int status;
    private boolean isActive;
    private boolean isDriverInFavorite;
    private boolean hidePhone;
    private long idRequest;
    private String addressOrigin;
    private String promoCode;
    private String sourceTime;
    private long distance;
    /**
     * Boxed so it can be null; it is written to a parcel as -1 when null and read back as the Long
     * -1, not as null.
     */
    private Long mIdCabstation;
    private List<WayPointEntity> wayPointList;
    private boolean isDelivery;
    private boolean isSecondStage;
    private String responseStatus;
    private boolean featured;
    private float royalties;
    /**
     * Stored and parcelled apart from wayPointList, so this class does not keep it equal to the
     * list size.
     */
    private int amountWayPoints;
    private int repeatNumber;
    private boolean isRead;

    /**
     * Default state shared by every constructor: active, no way points, not a favorite driver, not
     * a delivery, phone not hidden.
     */
    public ClientEntity() {
        isActive = true;
        wayPointList = new ArrayList<>();
        isDriverInFavorite = false;
        isDelivery = false;
        hidePhone = false;
    }

    public ClientEntity(long id, String name, LatLng latLng) {
        super(id, name, latLng);
        isActive = true;
        wayPointList = new ArrayList<>();
        isDriverInFavorite = false;
        isDelivery = false;
        hidePhone = false;
    }

    /**
     * The defaults are set first so that wayPointList exists before readList fills it; the reads
     * that follow overwrite the other defaults and must match the write order field for field.
     */
    protected ClientEntity(Parcel in) {
        super(in);
        this.isActive = true;
        this.wayPointList = new ArrayList<>();
        this.isDriverInFavorite = false;
        this.isDelivery = false;
        this.hidePhone = false;
        this.status = in.readInt();
        this.isActive = in.readByte() != 0;
        this.isDriverInFavorite = in.readByte() != 0;
        this.hidePhone = in.readByte() != 0;
        this.idRequest = in.readLong();
        this.sourceTime = in.readString();
        this.addressOrigin = in.readString();
        this.promoCode = in.readString();
        this.distance = in.readLong();
        this.mIdCabstation = in.readLong();
        this.isSecondStage = in.readByte() != 0;
        this.responseStatus = in.readString();
        this.featured = in.readByte() != 0;
        this.royalties = in.readFloat();
        this.repeatNumber = in.readInt();
        this.amountWayPoints = in.readInt();
        // Adds the parcelled way points into the list created above, using WayPointEntity's class
        // loader to rebuild the elements.
        in.readList(this.wayPointList, WayPointEntity.class.getClassLoader());
        this.isRead = in.readByte() != 0;
        this.isDelivery = in.readByte() != 0;
    }

    /**
     * Copies only id, name, image name, token, phone and email from the given user. The parent's
     * no-argument constructor runs first, and no other field is taken from the source.
     */
    public ClientEntity(UserEntity userData) {
        isActive = true;
        wayPointList = new ArrayList<>();
        isDriverInFavorite = false;
        isDelivery = false;
        hidePhone = false;
        this.id = userData.id;
        this.name = userData.name;
        this.imageName = userData.imageName;
        this.token = userData.token;
        this.phone = userData.phone;
        this.email = userData.email;
    }

    public int getAmountWayPoints() {
        return amountWayPoints;
    }

    public void setAmountWayPoints(int amountWayPoints) {
        this.amountWayPoints = amountWayPoints;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this object's way points
     * directly.
     */
    public List<WayPointEntity> getWayPointList() {
        return wayPointList;
    }

    public void setWayPointList(List<WayPointEntity> wayPointList) {
        this.wayPointList = wayPointList;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public void setDelivery(boolean cargo) {
        isDelivery = cargo;
    }

    public Long getIdCabstation() {
        return mIdCabstation;
    }

    public void setIdCabstation(Long idCabstation) {
        this.mIdCabstation = idCabstation;
    }

    /**
     * Delegates to StringUtils with a one-element array holding sourceTime.
     */
    public boolean hasSourceTime() {
        return StringUtils.areAllNotEmpty(new String[]{sourceTime});
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public boolean isDriverInFavorite() {
        return isDriverInFavorite;
    }

    public void setDriverInFavorite(boolean driverInFavorite) {
        isDriverInFavorite = driverInFavorite;
    }

    public boolean isHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public long getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(long idRequest) {
        this.idRequest = idRequest;
    }

    public String getSourceTime() {
        return sourceTime;
    }

    public void setSourceTime(String sourceTime) {
        this.sourceTime = sourceTime;
    }

    public String getAddressOrigin() {
        return addressOrigin;
    }

    public void setAddressOrigin(String addressOrigin) {
        this.addressOrigin = addressOrigin;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public boolean isSecondStage() {
        return isSecondStage;
    }

    public void setSecondStage(boolean secondStage) {
        this.isSecondStage = secondStage;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * True only for the exact, case-sensitive text 'ready'; TextUtils.isEmpty guards against a
     * null status before equals is called.
     */
    public boolean isDriverReady() {
        return !TextUtils.isEmpty(responseStatus) && responseStatus.equals("ready");
    }

    /**
     * Ready and not in the second stage, so a ready response during the second stage returns
     * false.
     */
    public boolean isDriverReadyNotDuty() {
        return isDriverReady() && !isSecondStage();
    }

    public int getRepeatNumber() {
        return repeatNumber;
    }

    public void setRepeatNumber(int repeatNumber) {
        this.repeatNumber = repeatNumber;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public float getRoyalties() {
        return royalties;
    }

    public void setRoyalties(float royalties) {
        this.royalties = royalties;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * Writes the parent's fields first, then these in the exact order the Parcel constructor reads
     * them; booleans go as single bytes, 1 or 0.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDriverInFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidePhone ? (byte) 1 : (byte) 0);
        dest.writeLong(this.idRequest);
        dest.writeString(this.sourceTime);
        dest.writeString(this.addressOrigin);
        dest.writeString(this.promoCode);
        dest.writeLong(this.distance);
        // A null station id is written as -1, so the long slot is always there for the reader.
        dest.writeLong(mIdCabstation != null ? mIdCabstation : -1);
        dest.writeByte(this.isSecondStage ? (byte) 1 : (byte) 0);
        dest.writeString(this.responseStatus);
        dest.writeByte(this.featured ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.royalties);
        dest.writeInt(this.repeatNumber);
        dest.writeInt(this.amountWayPoints);
        dest.writeList(this.wayPointList);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelivery ? (byte) 1 : (byte) 0);
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
