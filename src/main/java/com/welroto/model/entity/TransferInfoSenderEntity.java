/*
 * Parcelable mutable pair of a long id and a string name, written id first, then name, and read
 * back in that order by the protected Parcel constructor. Being protected, that constructor is
 * reachable from subclasses, and TransferInfoRecipientEntity reuses it under its own CREATOR. Any
 * field added here therefore changes the parcel format of both classes.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferInfoSenderEntity implements Parcelable {
    private long id;
    private String name;

    public TransferInfoSenderEntity() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    protected TransferInfoSenderEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<TransferInfoSenderEntity> CREATOR = new Creator<TransferInfoSenderEntity>() {
        @Override
        public TransferInfoSenderEntity createFromParcel(Parcel source) {
            return new TransferInfoSenderEntity(source);
        }

        @Override
        public TransferInfoSenderEntity[] newArray(int size) {
            return new TransferInfoSenderEntity[size];
        }
    };
}
