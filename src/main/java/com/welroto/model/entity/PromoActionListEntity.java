/*
 * Holds a list of promo entries together with a total count and carries both through a Parcel.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PromoActionListEntity implements Parcelable {
    private List<PromoEntity> list;
    private int total;

    public List<PromoEntity> getList() {
        return list;
    }

    public void setList(List<PromoEntity> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and the total second, which is the order the Parcel constructor
        // reads; a null list is written as a null marker and read back as null by
        // createTypedArrayList.
        dest.writeTypedList(list);
        dest.writeInt(this.total);
    }

    protected PromoActionListEntity(Parcel in) {
        // Rebuilds each entry with PromoEntity.CREATOR, so the list here is a new ArrayList.
        this.list = in.createTypedArrayList(PromoEntity.CREATOR);
        this.total = in.readInt();
    }

    public static final Creator<PromoActionListEntity> CREATOR = new Creator<PromoActionListEntity>() {
        @Override
        public PromoActionListEntity createFromParcel(Parcel source) {
            return new PromoActionListEntity(source);
        }

        @Override
        public PromoActionListEntity[] newArray(int size) {
            return new PromoActionListEntity[size];
        }
    };
}
