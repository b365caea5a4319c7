/*
 * Parcelable holder of a single status string that can be set after construction. writeToParcel
 * writes the string, null included, and the protected Parcel constructor reads it back, so a null
 * status stays null. CREATOR gives Android's unparcelling access to that constructor.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Driver implements Parcelable {
    private String status;

    public Driver() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
    }

    protected Driver(Parcel in) {
        this.status = in.readString();
    }

    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
