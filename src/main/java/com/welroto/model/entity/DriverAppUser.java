/*
 * Adds two feature-request statuses and a cab station id to the driver model, with Parcel support.
 * writeToParcel first lets DriverEntity write all of its fields, then appends these three. The
 * Parcel constructor calls super before reading them back, so both sides keep the same order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.model.enumeration.FeatureRequestStatus;

public class DriverAppUser extends DriverEntity {

    private FeatureRequestStatus cardStatus;
    private FeatureRequestStatus designatedStatus;
    private long idCabStation;

    public FeatureRequestStatus getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(FeatureRequestStatus cardStatus) {
        this.cardStatus = cardStatus;
    }

    public FeatureRequestStatus getDesignatedStatus() {
        return designatedStatus;
    }

    public void setDesignatedStatus(FeatureRequestStatus designatedStatus) {
        this.designatedStatus = designatedStatus;
    }

    public long getIdCabStation() {
        return idCabStation;
    }

    public void setIdCabStation(long idCabStation) {
        this.idCabStation = idCabStation;
    }

    /**
     * Counts any positive station id as membership. The default 0, or a negative id, means the
     * driver belongs to no station.
     */
    public boolean isBelongToCabStation() {
        return idCabStation > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each enum is stored as its ordinal, with -1 standing for null, so the reader depends on
        // FeatureRequestStatus keeping the same constant order.
        dest.writeInt(this.cardStatus == null ? -1 : this.cardStatus.ordinal());
        dest.writeInt(this.designatedStatus == null ? -1 : this.designatedStatus.ordinal());
        dest.writeLong(this.idCabStation);
    }

    public DriverAppUser() {
    }

    protected DriverAppUser(Parcel in) {
        super(in);
        int tmpCardStatus = in.readInt();
        // A -1 restores null. Any other value indexes values(), which throws if it is out of
        // range.
        this.cardStatus = tmpCardStatus == -1 ? null : FeatureRequestStatus.values()[tmpCardStatus];
        int tmpDesignatedStatus = in.readInt();
        this.designatedStatus = tmpDesignatedStatus == -1 ? null : FeatureRequestStatus.values()[tmpDesignatedStatus];
        // idCabStation is read last, matching its place as the final value written.
        this.idCabStation = in.readLong();
    }

    public static final Parcelable.Creator<DriverAppUser> CREATOR = new Parcelable.Creator<DriverAppUser>() {
        @Override
        public DriverAppUser createFromParcel(Parcel source) {
            return new DriverAppUser(source);
        }

        @Override
        public DriverAppUser[] newArray(int size) {
            return new DriverAppUser[size];
        }
    };
}
