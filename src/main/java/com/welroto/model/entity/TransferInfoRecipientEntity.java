/*
 * Subclass of the sender entity that adds no fields, inheriting the id, the name and the parcel
 * format. It needs its own CREATOR so that unparcelling through this class yields a
 * TransferInfoRecipientEntity rather than the parent type.
 */
package com.welroto.model.entity;

import android.os.Parcel;

/** The other side of a transfer: the same id and name as its sender. */
public class TransferInfoRecipientEntity extends TransferInfoSenderEntity {

    public TransferInfoRecipientEntity() {
    }

    protected TransferInfoRecipientEntity(Parcel in) {
        super(in);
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
