/*
 * Parcelable mutable car brand: an integer id and a name, parcelled as the int first and then the
 * string.
 */
package com.welroto.model.entity.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarBrandEntity implements Parcelable {
    private int id;
    private String name;

    public CarBrandEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Treats only a positive id as set. The default 0 from the no-arg constructor gives false, as
     * does any negative id, while 1 gives true.
     */
    public boolean isBrandInit() {
        return id > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Reads in writeToParcel's order, the int id first and then the name; CREATOR routes every
     * unparcel through here.
     */
    protected CarBrandEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CarBrandEntity> CREATOR = new Parcelable.Creator<CarBrandEntity>() {
        @Override
        public CarBrandEntity createFromParcel(Parcel source) {
            return new CarBrandEntity(source);
        }

        @Override
        public CarBrandEntity[] newArray(int size) {
            return new CarBrandEntity[size];
        }
    };
}
