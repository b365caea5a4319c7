/*
 * Parcelable cab-station record of an id, a name, a phone and a logo URL. It has no setters, so
 * its fields are filled only by the Parcel constructor or by reflection-based deserialization.
 * Through @SerializedName, Gson maps the JSON key logo onto logoUrl. writeToParcel and the
 * protected Parcel constructor handle the fields in the same order, the long first and then three
 * strings, and CREATOR builds instances through that constructor.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CabstationEntity implements Parcelable {
    private long id;
    private String name;
    private String phone;
    @SerializedName("logo")
    private String logoUrl;

    public CabstationEntity() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.logoUrl);
    }

    protected CabstationEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.phone = in.readString();
        this.logoUrl = in.readString();
    }

    public static final Creator<CabstationEntity> CREATOR = new Creator<CabstationEntity>() {
        @Override
        public CabstationEntity createFromParcel(Parcel source) {
            return new CabstationEntity(source);
        }

        @Override
        public CabstationEntity[] newArray(int size) {
            return new CabstationEntity[size];
        }
    };
}
