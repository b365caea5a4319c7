/*
 * Describes a car model by id, name and parent model id. Gson parses it from JSON, where the
 * parent id arrives under the key id_parent. When the text has landed in title, convertTitleToName
 * copies it into name, which is the field the getters and the parcel use. clearData resets both
 * ids to EMPTY_ID, and the owning car's positive-id check reads that as no model chosen.
 */
package com.welroto.model.entity.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarModelEntity implements Parcelable {
    private int id;
    //the same as name
    private String title;
    private String name;
    @SerializedName("id_parent")
    private int idParent;
    /**
     * Marks a cleared id; -1 lies below the positive range that counts as a real id.
     */
    private static final int EMPTY_ID = -1;

    public CarModelEntity() {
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

    public int getParentId() {
        return idParent;
    }

    public void setParentId(int parentId) {
        this.idParent = parentId;
    }

    /**
     * Returns true when the parent id differs from the model's own id. Id 15 with parent 12 is a
     * submodel; id 12 with parent 12, a fresh 0/0 or a cleared -1/-1 is not.
     */
    public boolean isSubmodel() {
        return getParentId() != id;
    }

    public void clearData() {
        id = EMPTY_ID;
        idParent = EMPTY_ID;
        name = null;
    }

    public void convertTitleToName(){
        name = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id, name and idParent cross the parcel, and the constructor below reads them back
        // in that same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.idParent);
    }

    protected CarModelEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.idParent = in.readInt();
    }

    public static final Parcelable.Creator<CarModelEntity> CREATOR = new Parcelable.Creator<CarModelEntity>() {
        @Override
        public CarModelEntity createFromParcel(Parcel source) {
            return new CarModelEntity(source);
        }

        @Override
        public CarModelEntity[] newArray(int size) {
            return new CarModelEntity[size];
        }
    };
}
