/*
 * Pairs a float price with an optional currency and formats them as text through CurrencyUtils,
 * using the currency symbol when one is set. The price defaults to -1 when none is given, and the
 * value and then the currency pass through a Parcel in that order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.util.CurrencyUtils;

public class PriceEntity implements Parcelable {

    /**
     * Marks a price that has not been set; it differs from 0, so a price built this way is not an
     * empty cost.
     */
    private static final float DEFAULT_PRICE_VALUE = -1f;
    private float valueF;
    private CurrencyEntity currencyEntity;

    public PriceEntity() {
        this(DEFAULT_PRICE_VALUE);
    }

    public PriceEntity(float valueF) {
        this.valueF = valueF;
    }

    public float getPrice() {
        return valueF;
    }

    public void setPrice(float valueF) {
        this.valueF = valueF;
    }

    public CurrencyEntity getCurrency() {
        return currencyEntity;
    }

    /**
     * Replaces any existing currency with a new CurrencyEntity built from the given code and
     * symbol.
     */
    public void setCurrency(String currencyCode, String currencySymbol) {
        currencyEntity = new CurrencyEntity();
        currencyEntity.setCurrencyCode(currencyCode);
        currencyEntity.setCurrencySymbol(currencySymbol);
    }

    public void setCurrency(CurrencyEntity currencyEntity) {
        this.currencyEntity = currencyEntity;
    }

    @Override
    public String toString() {
        // Falls back to the default format when there is no currency or its symbol is null, so a
        // currency that has only a code still uses the default format.
        if (currencyEntity == null ||
                currencyEntity.getCurrencySymbol() == null) {
            return CurrencyUtils.formatPriceDefault(valueF);
        }

        return CurrencyUtils.formatPrice(valueF, currencyEntity.getCurrencySymbol());
    }

    public boolean isEmptyCost() {
        // True only for exactly 0; -1 and every other value count as a cost.
        return valueF == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.valueF);
        dest.writeParcelable(this.currencyEntity, flags);
    }

    protected PriceEntity(Parcel in) {
        this.valueF = in.readFloat();
        this.currencyEntity = in.readParcelable(CurrencyEntity.class.getClassLoader());
    }

    public static final Creator<PriceEntity> CREATOR = new Creator<PriceEntity>() {
        @Override
        public PriceEntity createFromParcel(Parcel source) {
            return new PriceEntity(source);
        }

        @Override
        public PriceEntity[] newArray(int size) {
            return new PriceEntity[size];
        }
    };
}
