/*
 * Represents a driver's response to a request, one of the `BaseResponse` kinds, which reports
 * `DRIVER`. It is built around a `DriverEntity` and carries the pickup distance and duration, an
 * avatar bitmap, approximate and undiscounted prices, and display flags. It has no Gson
 * annotations and is filled through setters after construction. `equals` compares the driver id,
 * request id, approximate price, duration and the driver's favourite flag. Every path of `equals`
 * and `hashCode` dereferences `responseCreator`. The parcel order in `writeToParcel` and the
 * protected constructor must match field for field.
 */
package com.welroto.model.entity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.controller.mvp.BaseResponse;

import java.util.Objects;

public class ResponseEntity implements Parcelable, BaseResponse {

    private DriverEntity responseCreator;
    private long durationForCustomer;
    private String distanceForCustomerStr;
    private long distanceForCustomer;
    private Bitmap driverAvatar;
    private long idRequest;
    private PriceEntity approximatePrice;
    /**
     * Kept beside `approximatePrice` so callers can show both prices; `hasUndiscountedPrice` tells
     * whether it is set.
     */
    private PriceEntity undiscountedApproxPrice;
    private boolean useDiscount;
    private boolean isAuto;
    private String cabstationName;
    private String cabstationIcon;

    private boolean isDriverCardOpen;

    public boolean isDriverCardOpen() {
        return isDriverCardOpen;
    }

    public void setDriverCardOpen(boolean driverCardOpen) {
        isDriverCardOpen = driverCardOpen;
    }

    /**
     * Stores the driver without a null check; `equals` and `hashCode` read its id, so it must be
     * non-null before either is called.
     */
    public ResponseEntity(DriverEntity responseCreator) {
        setResponseCreator(responseCreator);
    }

    public DriverEntity getResponseCreator() {
        return responseCreator;
    }

    @Override
    public ResponseTypes getResponseType() {
        return ResponseTypes.DRIVER;
    }

    public void setResponseCreator(DriverEntity responseCreator) {
        this.responseCreator = responseCreator;
    }

    public long getDurationForCustomer() {
        return durationForCustomer;
    }

    public void setDurationForCustomer(long durationForCustomer) {
        this.durationForCustomer = durationForCustomer;
    }

    public String getDistanceForCustomerStr() {
        return distanceForCustomerStr;
    }

    public void setDistanceForCustomerStr(String distanceForCustomerStr) {
        this.distanceForCustomerStr = distanceForCustomerStr;
    }

    public long getDistanceForCustomer() {
        return distanceForCustomer;
    }

    public void setDistanceForCustomer(long distanceForCustomer) {
        this.distanceForCustomer = distanceForCustomer;
    }

    public Bitmap getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(Bitmap driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public long getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(long idRequest) {
        this.idRequest = idRequest;
    }

    /**
     * Returns 0 when no price entity is set, so in `equals` an absent price and a zero price
     * compare the same.
     */
    public float getApproximatePrice() {
        return hasApproximatePricePrice() ? approximatePrice.getPrice() : 0;
    }

    public PriceEntity getApproximatePriceEntity() {
        return approximatePrice;
    }

    public void setApproximatePrice(PriceEntity approximatePrice) {
        this.approximatePrice = approximatePrice;
    }

    public boolean hasApproximatePricePrice() {
        return approximatePrice != null;
    }

    public PriceEntity getUndiscountedApproxPrice() {
        return undiscountedApproxPrice;
    }

    public void setUndiscountedApproxPrice(PriceEntity undiscountedApproxPrice) {
        this.undiscountedApproxPrice = undiscountedApproxPrice;
    }

    public boolean hasUndiscountedPrice() {
        return undiscountedApproxPrice != null;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public boolean isUseDiscount() {
        return useDiscount;
    }

    public void setUseDiscount(boolean useDiscount) {
        this.useDiscount = useDiscount;
    }

    public String getCabstationName() {
        return cabstationName;
    }

    public void setCabstationName(String cabstationName) {
        this.cabstationName = cabstationName;
    }

    public String getCabstationIcon() {
        return cabstationIcon;
    }

    public void setCabstationIcon(String cabstationIcon) {
        this.cabstationIcon = cabstationIcon;
    }

    public static final Creator<ResponseEntity> CREATOR = new Creator<ResponseEntity>() {
        @Override
        public ResponseEntity createFromParcel(Parcel source) {
            return new ResponseEntity(source);
        }

        @Override
        public ResponseEntity[] newArray(int size) {
            return new ResponseEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResponseEntity)) return false;

        ResponseEntity that = (ResponseEntity) o;

        // Besides the ids, this includes price, duration and the favourite flag, so a response
        // whose driver was just favourited no longer equals its earlier copy.
        return responseCreator.getId() == that.responseCreator.getId() &&
                idRequest == that.idRequest &&
                getApproximatePrice() == that.getApproximatePrice() &&
                getDurationForCustomer() == that.getDurationForCustomer() &&
                responseCreator.isInFavourite() == that.responseCreator.isInFavourite();

    }

    @Override
    public int hashCode() {
        // On KitKat and later the hash uses only driver id and request id. These are a subset of
        // the `equals` fields, so equal objects hash equal. The older branch folds in request id,
        // driver id, price, duration and favourite flag in that order. It therefore yields a
        // different number for the same object, which is consistent within one device since the
        // SDK level is fixed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(responseCreator.getId(), idRequest);
        } else {
            int result = 1;

            result = 31 * result + Long.valueOf(idRequest).hashCode();
            result = 31 * result + Long.valueOf(responseCreator.getId()).hashCode();
            result = 31 * result + Float.valueOf(getApproximatePrice()).hashCode();
            result = 31 * result + Long.valueOf(getDurationForCustomer()).hashCode();
            result = 31 * result + Boolean.valueOf(responseCreator.isInFavourite()).hashCode();

            return result;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The driver travels as a nested parcelable and is rebuilt with `DriverEntity`'s class
        // loader.
        dest.writeParcelable(this.responseCreator, flags);
        dest.writeLong(this.durationForCustomer);
        dest.writeString(this.distanceForCustomerStr);
        dest.writeLong(this.distanceForCustomer);
        // `Bitmap` is itself `Parcelable`, so the avatar image goes into the parcel with the rest;
        // null is allowed by `writeParcelable`.
        dest.writeParcelable(this.driverAvatar, flags);
        dest.writeLong(this.idRequest);
        dest.writeParcelable(this.approximatePrice, flags);
        dest.writeParcelable(this.undiscountedApproxPrice, flags);
        dest.writeByte(this.useDiscount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAuto ? (byte) 1 : (byte) 0);
        dest.writeString(this.cabstationName);
        dest.writeString(this.cabstationIcon);
        // The card-open flag comes last, as one byte, matching the last read in the constructor.
        dest.writeByte(isDriverCardOpen ? (byte)1 : (byte)0);
    }

    /**
     * Reads in the same order as `writeToParcel`; the two nested `PriceEntity` values are read in
     * the order approximate then undiscounted.
     */
    protected ResponseEntity(Parcel in) {
        this.responseCreator = in.readParcelable(DriverEntity.class.getClassLoader());
        this.durationForCustomer = in.readLong();
        this.distanceForCustomerStr = in.readString();
        this.distanceForCustomer = in.readLong();
        this.driverAvatar = in.readParcelable(Bitmap.class.getClassLoader());
        this.idRequest = in.readLong();
        this.approximatePrice = in.readParcelable(PriceEntity.class.getClassLoader());
        this.undiscountedApproxPrice = in.readParcelable(PriceEntity.class.getClassLoader());
        this.useDiscount = in.readByte() != 0;
        this.isAuto = in.readByte() != 0;
        this.cabstationName = in.readString();
        this.cabstationIcon = in.readString();
        this.isDriverCardOpen = in.readByte() != 0;
    }
}
