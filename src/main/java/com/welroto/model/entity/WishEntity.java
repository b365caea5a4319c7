/*
 * Pairs a wish name with a selection flag that starts false and can be set or flipped. Both are
 * parcelled as a string followed by one byte, and the Parcel constructor reads them back in that
 * same order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WishEntity implements Parcelable {

    private String wishName;
    private boolean isSelected = false;

    public WishEntity(String wishName) {
        this.wishName = wishName;
    }

    public String getWishName() {
        return wishName;
    }

    public void setWishName(String wishName) {
        this.wishName = wishName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Flips the current state, so two calls in a row restore it.
     */
    public void toggleSelected() {
        isSelected = !isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wishName);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the name and then the flag byte, mirroring writeToParcel; any non-zero byte means
     * selected.
     */
    protected WishEntity(Parcel in) {
        this.wishName = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<WishEntity> CREATOR = new Creator<WishEntity>() {
        @Override
        public WishEntity createFromParcel(Parcel source) {
            return new WishEntity(source);
        }

        @Override
        public WishEntity[] newArray(int size) {
            return new WishEntity[size];
        }
    };
}
