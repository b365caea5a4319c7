/*
 * Extends the user model with a car, a promo code and two flags, one for membership in a partner
 * list and one for a checked state, and carries them through a Parcel after the user fields.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.model.entity.car.CarEntity;

public class PartnerEntity extends UserEntity implements Parcelable {
    private CarEntity car;
    private String promocode;
    private boolean isInPartnerList;
    private boolean isCheked;

    public boolean isCheked() {
        return isCheked;
    }

    public void setCheked(boolean cheked) {
        isCheked = cheked;
    }

    /**
     * Only this constructor defaults isInPartnerList to true; the Parcel constructor takes the
     * value from the stream instead.
     */
    public PartnerEntity() {
        this.isInPartnerList = true;
    }

    public CarEntity getCar() {
        return car;
    }

    public void setCar(CarEntity car) {
        this.car = car;
    }

    public boolean isInPartnerList() {
        return isInPartnerList;
    }

    public void setInPartnerList(boolean inPartnerList) {
        this.isInPartnerList = inPartnerList;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written first and read first by super(in), so the subclass fields
        // must follow in the same order on both sides: list flag, car, promo code, checked flag.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isInPartnerList ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.car, flags);
        dest.writeString(this.promocode);
        dest.writeByte(this.isCheked ? (byte) 1 : (byte) 0);
    }

    protected PartnerEntity(Parcel in) {
        super(in);
        // Flags are decoded as byte == 1, which matches the 1 and 0 bytes that writeToParcel
        // produces.
        this.isInPartnerList = in.readByte() == 1;
        this.car = in.readParcelable(CarEntity.class.getClassLoader());
        this.promocode = in.readString();
        this.isCheked = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PartnerEntity> CREATOR = new Creator<PartnerEntity>() {
        @Override
        public PartnerEntity createFromParcel(Parcel source) {
            return new PartnerEntity(source);
        }

        @Override
        public PartnerEntity[] newArray(int size) {
            return new PartnerEntity[size];
        }
    };
}
