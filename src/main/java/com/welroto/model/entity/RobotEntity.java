/*
 * Holds a driver-linked settings record: an active flag, the driver id, a minimum and maximum
 * price, a pay type and a radius. Gson reads it from snake_case keys, and it moves between
 * components as a Parcel. Values are stored exactly as given; nothing here checks that `minPrice`
 * is at most `maxPrice` or that the radius is positive.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RobotEntity implements Parcelable {

    /**
     * JSON key `active` maps to `isActive`, so the field name and the key differ.
     */
    @SerializedName("active")
    private boolean isActive;
    @SerializedName("id_driver")
    private long driverId;
    @SerializedName("max_price")
    private float maxPrice;
    @SerializedName("min_price")
    private float minPrice;
    @SerializedName("pay_type")
    private String payType;
    /**
     * Has no annotation, so Gson matches it to the key `radius`.
     */
    private float radius;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public RobotEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the active flag first as one byte, then the remaining fields in declaration order;
     * the protected constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isActive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.driverId);
        dest.writeFloat(this.maxPrice);
        dest.writeFloat(this.minPrice);
        dest.writeString(this.payType);
        dest.writeFloat(this.radius);
    }

    protected RobotEntity(Parcel in) {
        // Any non-zero byte is read as active, the reverse of the 1/0 write above.
        this.isActive = in.readByte() != 0;
        this.driverId = in.readLong();
        this.maxPrice = in.readFloat();
        this.minPrice = in.readFloat();
        this.payType = in.readString();
        this.radius = in.readFloat();
    }

    public static final Parcelable.Creator<RobotEntity> CREATOR = new Parcelable.Creator<RobotEntity>() {
        @Override
        public RobotEntity createFromParcel(Parcel source) {
            return new RobotEntity(source);
        }

        @Override
        public RobotEntity[] newArray(int size) {
            return new RobotEntity[size];
        }
    };
}
