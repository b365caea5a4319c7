/*
 * Represents a cab-station response, one of the `BaseResponse` kinds, which reports `CABSTATION`.
 * Gson reads it from snake_case keys, and it moves between components as a Parcel. Identity rests
 * only on `idCabstation` and `num`, so two responses with the same station and number are equal
 * whatever their price, status or time. `writeToParcel` and the protected Parcel constructor must
 * keep the same field order and types, including the nested `PriceEntity` and the trailing boolean
 * byte.
 */
package com.welroto.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welroto.controller.mvp.BaseResponse;

import java.util.Objects;

public class ResponseCabsEntity implements Parcelable, BaseResponse {

    private String caption;
    private String icon;
    @SerializedName("arrived_time")
    private long arrivedTime;
    @SerializedName("id_cabstation")
    private long idCabstation;
    @SerializedName("id_request")
    private long idRequest;
    private float price;
    private long num;
    /**
     * JSON key `ctime` lands here and is exposed as `getTime` and `setTime`.
     */
    @SerializedName("ctime")
    private String cTime;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    private String status;
    @Expose(deserialize = false)
    private PriceEntity cost;

    private String currency;

    /**
     * Has no JSON mapping annotation, and is carried through parcels as a single byte.
     */
    private boolean isDriverCardOpen;

    public PriceEntity getCost() {
        return cost;
    }

    @Override
    public ResponseTypes getResponseType() {
        return ResponseTypes.CABSTATION;
    }

    public void setCost(PriceEntity cost) {
        this.cost = cost;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isDriverCardOpen() {
        return isDriverCardOpen;
    }

    public void setDriverCardOpen(boolean driverCardOpen) {
        isDriverCardOpen = driverCardOpen;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getArrivedTime() {
        return arrivedTime;
    }

    public void setArrivedTime(long arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public long getIdCabstation() {
        return idCabstation;
    }

    public void setIdCabstation(long idCabstation) {
        this.idCabstation = idCabstation;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public String getTime() {
        return cTime;
    }

    public void setTime(String cTime) {
        this.cTime = cTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(long idRequest) {
        this.idRequest = idRequest;
    }

    public static final Parcelable.Creator<ResponseCabsEntity> CREATOR = new Parcelable.Creator<ResponseCabsEntity>() {
        @Override
        public ResponseCabsEntity createFromParcel(Parcel source) {
            return new ResponseCabsEntity(source);
        }

        @Override
        public ResponseCabsEntity[] newArray(int size) {
            return new ResponseCabsEntity[size];
        }
    };

    public ResponseCabsEntity() {
    }

    /**
     * Compares only the station id and `num`, the same pair that `hashCode` uses, so equal objects
     * always hash equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResponseCabsEntity)) return false;

        ResponseCabsEntity that = (ResponseCabsEntity) o;

        return idCabstation == that.idCabstation &&
                num == that.num;

    }

    @Override
    public int hashCode() {
        // Both branches give the same value, because `Objects.hash` starts at 1 and folds each
        // element in as 31 * result + hash, in the same order. For example, station 2 and num 3
        // give 31 * 1 + 2 = 33, then 31 * 33 + 3 = 1026. The manual branch exists because
        // `Objects` is only available from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(idCabstation, num);
        } else {
            int result = 1;

            result = 31 * result + Long.valueOf(idCabstation).hashCode();
            result = 31 * result + Long.valueOf(num).hashCode();

            return result;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeString(icon);
        dest.writeLong(arrivedTime);
        dest.writeLong(idCabstation);
        dest.writeLong(idRequest);
        dest.writeFloat(price);
        dest.writeLong(num);
        dest.writeString(cTime);
        dest.writeString(currencySymbol);
        dest.writeString(status);
        // `writeParcelable` records the class name before the contents and accepts null, so a
        // missing cost survives the round trip.
        dest.writeParcelable(cost, flags);
        dest.writeString(currency);
        // The boolean is stored as byte 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(isDriverCardOpen ? (byte) 1 : (byte) 0);
    }

    protected ResponseCabsEntity(Parcel in) {
        caption = in.readString();
        icon = in.readString();
        arrivedTime = in.readLong();
        idCabstation = in.readLong();
        idRequest = in.readLong();
        price = in.readFloat();
        num = in.readLong();
        cTime = in.readString();
        currencySymbol = in.readString();
        status = in.readString();
        // The class loader of `PriceEntity` is needed to rebuild the nested parcelable written by
        // `writeParcelable`.
        cost = in.readParcelable(PriceEntity.class.getClassLoader());
        currency = in.readString();
        isDriverCardOpen = in.readByte() != 0;

    }
}
