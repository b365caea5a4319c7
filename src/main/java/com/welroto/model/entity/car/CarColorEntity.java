/*
 * Holds a car color as an integer id and a name. Realm stores it with id as the primary key, and
 * it passes between Android components as a Parcelable. Every public getter and setter goes
 * through the realmGet$ and realmSet$ accessors. writeToParcel writes id and then name, and the
 * Parcel constructor reads them back in that same order.
 */
package com.welroto.model.entity.car;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.CarColorEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class CarColorEntity extends RealmObject implements Parcelable, CarColorEntityRealmProxyInterface {
    @PrimaryKey
    private int id;
    private String name;

    /**
     * When the instance is a RealmObjectProxy, its object context is injected before any field is
     * touched; a plain instance skips this step.
     */
    public CarColorEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Reading through realmGet$name rather than the field lets a subclass that overrides the
     * accessor supply the value.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$name());
    }

    protected CarColorEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These reads must match the write order in writeToParcel, id first and then name, or the
        // values end up in the wrong fields.
        this.realmSet$id(in.readInt());
        this.realmSet$name(in.readString());
    }

    public static final Parcelable.Creator<CarColorEntity> CREATOR = new Parcelable.Creator<CarColorEntity>() {
        @Override
        public CarColorEntity createFromParcel(Parcel source) {
            return new CarColorEntity(source);
        }

        @Override
        public CarColorEntity[] newArray(int size) {
            return new CarColorEntity[size];
        }
    };

    /**
     * Plain field access; all the public getters and setters above delegate to these four methods.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }
}
