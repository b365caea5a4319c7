/*
 * Stores one language as a Realm object with its code, localized name and self name, plus a
 * selection flag for picking languages. Gson maps the localized and self names from
 * "localized_name" and "self_name". It is also Parcelable, writing the three strings and then the
 * flag as an int.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("all")
public class LanguageEntity extends RealmObject implements Parcelable {
    private String code; // code of the language

    @SerializedName("localized_name")
    private String localizedName; // language local name

    @SerializedName("self_name")
    private String selfName; // language self name.

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Flips the flag. setSelected below only ever sets it to true, so toggling is the only way
     * here to clear it.
     */
    public void changeSelection() {
        isSelected = !isSelected;
    }

    public void setSelected() {
        isSelected = true;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    /**
     * Realm requires a public no-argument constructor on RealmObject subclasses.
     */
    public LanguageEntity() {
    }

    public LanguageEntity(String code, String localizedName, String selfName) {
        this.code = code;
        this.localizedName = localizedName;
        this.selfName = selfName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.code);
        dest.writeString(this.localizedName);
        dest.writeString(this.selfName);
        dest.writeInt(this.isSelected ? 1 : 0);
    }

    /**
     * Reads the three strings, then an int, in the write order; any nonzero int means selected.
     * The flag is an int here rather than a byte, so both sides must stay on readInt and writeInt.
     */
    protected LanguageEntity(final Parcel in) {
        this.code = in.readString();
        this.localizedName = in.readString();
        this.selfName = in.readString();
        this.isSelected = in.readInt() != 0;
    }

    public static final Parcelable.Creator<LanguageEntity> CREATOR = new Parcelable.Creator<LanguageEntity>() {
        @Override
        public LanguageEntity createFromParcel(final Parcel source) {
            return new LanguageEntity(source);
        }

        @Override
        public LanguageEntity[] newArray(final int size) {
            return new LanguageEntity[size];
        }
    };
}
