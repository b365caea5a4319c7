/*
 * Holds a list of payment cards, read from JSON under the key "card", plus an active value, and
 * lets a card be removed from the list by its id.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PayCardsEntity implements Parcelable {
    private int active;

    /**
     * Starts as an empty list, so the field is non-null until a JSON or Parcel value replaces it.
     */
    @SerializedName("card")
    private List<CardItem> cardList = Collections.emptyList();

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public List<CardItem> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardItem> cardList) {
        this.cardList = cardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.active);
        dest.writeTypedList(cardList);
    }

    public PayCardsEntity() {
    }

    /**
     * The read order mirrors writeToParcel: the active int first, then the typed card list built
     * with CardItem.CREATOR.
     */
    protected PayCardsEntity(Parcel in) {
        this.active = in.readInt();
        this.cardList = in.createTypedArrayList(CardItem.CREATOR);
    }

    public static final Creator<PayCardsEntity> CREATOR = new Creator<PayCardsEntity>() {
        @Override
        public PayCardsEntity createFromParcel(Parcel source) {
            return new PayCardsEntity(source);
        }

        @Override
        public PayCardsEntity[] newArray(int size) {
            return new PayCardsEntity[size];
        }
    };

    /**
     * Removes every card with a matching id in place through the iterator, so the list must
     * support Iterator.remove; a null list or no match leaves it unchanged.
     */
    public void removeCardById(int id) {
        if (cardList != null) {
            for (Iterator<CardItem> i = cardList.iterator(); i.hasNext(); ) {
                CardItem item = i.next();
                if (item.getId() == id)
                    i.remove();
            }
        }
    }
}
