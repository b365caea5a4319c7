/*
 * Stores a card as a Realm object that can also be parcelled and filled by Gson. Every getter and
 * setter goes through the realmGet$ and realmSet$ methods of CardItemRealmProxyInterface, which
 * here read and write the fields directly. The id is the primary key, taken from JSON key
 * "n_card", so a second card with the same id refers to the same stored record. The parcel carries
 * id, pan and cardType in that order both ways.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.CardItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class CardItem extends RealmObject implements Parcelable, CardItemRealmProxyInterface {
    @SerializedName("n_card")
    @PrimaryKey
    private int id;
    private String pan;
    @SerializedName("type")
    private String cardType;

    public CardItem() {
    }

    /**
     * Reads id, pan and cardType in the order writeToParcel writes them.
     */
    protected CardItem(Parcel in) {
        this.realmSet$id(in.readInt());
        this.realmSet$pan(in.readString());
        this.realmSet$cardType(in.readString());
    }

    public static final Creator<CardItem> CREATOR = new Creator<CardItem>() {
        @Override
        public CardItem createFromParcel(Parcel in) {
            return new CardItem(in);
        }

        @Override
        public CardItem[] newArray(int size) {
            return new CardItem[size];
        }
    };

    public int getId() {
        return this.realmGet$id();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public String getPan() {
        return this.realmGet$pan();
    }

    public void setPan(String pan) {
        this.realmSet$pan(pan);
    }

    /**
     * Empty string for a null or empty pan; otherwise "**** " plus the last four characters, or
     * the whole pan when it has four or fewer: "1234567812345678" gives "**** 5678", "12" gives
     * "**** 12".
     */
    public String getFormatedPan() {
        String formattedPan = "";
        if (!TextUtils.isEmpty(this.realmGet$pan())) {
            formattedPan = String.format("**** %s", this.realmGet$pan().length() > 4 ? this.realmGet$pan().substring(this.realmGet$pan().length() - 4) : this.realmGet$pan());
        }
        return formattedPan;
    }

    public String getCardType() {
        return this.realmGet$cardType();
    }

    public void setCardType(String cardType) {
        this.realmSet$cardType(cardType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.realmGet$id());
        parcel.writeString(this.realmGet$pan());
        parcel.writeString(this.realmGet$cardType());
    }


    /**
     * The proxy accessors below are the only places that touch the fields; the public getters and
     * setters call them.
     */
    @Override
    public String realmGet$cardType() {
        return this.cardType;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$pan() {
        return this.pan;
    }

    @Override
    public void realmSet$cardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$pan(String pan) {
        this.pan = pan;
    }
}
