package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferInfoRecipientEntity implements Parcelable {
    private long id;
    private String name;

    public TransferInfoRecipientEntity() {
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

    protected TransferInfoRecipientEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<TransferInfoRecipientEntity> CREATOR = new Creator<TransferInfoRecipientEntity>() {
        @Override
        public TransferInfoRecipientEntity createFromParcel(Parcel source) {
            return new TransferInfoRecipientEntity(source);
        }

        @Override
        public TransferInfoRecipientEntity[] newArray(int size) {
            return new TransferInfoRecipientEntity[size];
        }
    };
}
