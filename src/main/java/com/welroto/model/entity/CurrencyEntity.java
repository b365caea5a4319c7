package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welroto.util.CurrencyUtils;
import com.welroto.util.StringUtils;

import io.realm.RealmObject;

/**
 * Currency that Realm stores and that can also be passed through a Parcel. Both paths must carry
 * the same six fields.
 */
public class CurrencyEntity extends RealmObject implements Parcelable {

    public static final Parcelable.Creator<CurrencyEntity> CREATOR = new Parcelable.Creator<CurrencyEntity>() {
        @Override
        public CurrencyEntity createFromParcel(Parcel source) {
            return new CurrencyEntity(source);
        }

        @Override
        public CurrencyEntity[] newArray(int size) {
            return new CurrencyEntity[size];
        }
    };

    private String currencyCode;

    private String currencyName;

    private String currencySymbol;

    private String countries;

    private float minCustomerOffer;

    private boolean isDecimal;

    /**
     * Realm needs a public no-argument constructor.
     */
    public CurrencyEntity(){
    }

    public CurrencyEntity(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public CurrencyEntity(String currencyCode, String currencySymbol) {
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
    }

    public float getMinCustomerOfferValue() {
        return minCustomerOffer;
    }

    /**
     * set a direct offer value for this currency
     *
     * @param offerValue the minimum value for this currency
     */
    public void setMinCustomerOfferValue(float offerValue) {
        this.minCustomerOffer = offerValue;
    }

    /**
     * get the minimum offer value string format + currency symbol for current currency
     *
     * @return string the minimum customer offer value with a format
     */
    public String minCustomerOfferValueToString() {
        return CurrencyUtils.formatAmount(minCustomerOffer, currencySymbol);
    }

    public boolean hasMinimumCustomerOffer() {
        // Zero, the default, or any negative value means no minimum offer.
        return minCustomerOffer > 0;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * check if currencyCode has a value
     *
     * @return boolean true = existing currencyCode
     */
    public boolean hasCode() {
        return StringUtils.areAllNotEmpty(currencyCode);
    }

    public String getCurrencyName() {
        // Never returns null, unlike the other getters.
        return currencyName != null ? currencyName : "";
    }

    public boolean hasSymbolAndCurrency() {
        // True only when both the name and the symbol are non-null and non-empty.
        return !TextUtils.isEmpty(currencyName) && !TextUtils.isEmpty(currencySymbol);
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * check if compareCode is equal to the currencyCode of current currency
     *
     * @param compareCode the string to compare
     *
     * @return boolean true if both code are equals
     */
    public boolean isCodeEquals(String compareCode) {
        // Throws NullPointerException for a null compareCode. A null currencyCode gives false.
        return compareCode.equals(currencyCode);
    }

    /**
     * check if isoCode is contained in the countries of current currency
     *
     * @param isoCode the country code to look for
     *
     * @return boolean true if countries is set and contains isoCode
     */
    public boolean isCurrencyOfCountry(String isoCode) {
        // Matches by substring on the whole countries string, so isoCode counts when it appears
        // anywhere in it, including inside a longer entry. For example, countries "ABCD" with
        // isoCode "BC" gives true. A null or empty countries gives false before contains is
        // reached.
        return StringUtils.areAllNotEmpty(countries) && countries.contains(isoCode);
    }

    public boolean isDecimal() {
        return isDecimal;
    }

    public void setDecimal(boolean decimal) {
        isDecimal = decimal;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyCode);
        dest.writeString(currencyName);
        dest.writeString(currencySymbol);
        dest.writeString(countries);
        dest.writeFloat(minCustomerOffer);
        // The boolean goes out as one byte, and any non-zero byte reads back as true.
        dest.writeByte(isDecimal ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the exact order writeToParcel writes: code, name, symbol, countries, offer, decimal
     * flag.
     */
    protected CurrencyEntity(Parcel in) {
        this.currencyCode = in.readString();
        this.currencyName = in.readString();
        this.currencySymbol = in.readString();
        this.countries = in.readString();
        this.minCustomerOffer = in.readFloat();
        this.isDecimal = in.readByte() != 0;
    }

}
