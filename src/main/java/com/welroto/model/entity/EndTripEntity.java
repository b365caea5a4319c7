/*
 * Holds the figures of a finished trip (prices, commissions, royalties, time, distance, waiting,
 * surcharges, currency and paid flag) and carries them between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must list the fields in the same order, and that order
 * is the format CREATOR relies on. Two helpers turn a commission into display text by pairing it
 * with a CurrencyEntity built from the currency code and symbol. Royalties are rendered as a bare
 * rounded number.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"WeakerAccess", "unused"})
public class EndTripEntity implements Parcelable {
    private float price;
    private float unDiscountedPrice;
    private float transitWaitingPrice;
    private float referralCommission;
    private float royalties;
    private float cabStationCommission;
    private int time;
    private int distance;
    private int transitWaiting;
    private String currency;
    private String currencySymbol;
    private boolean isPaid;
    private float surcharges;

    public float getSurcharges() {
        return surcharges;
    }

    public void setSurcharges(float surcharges) {
        this.surcharges = surcharges;
    }

    public EndTripEntity() { }

    // Rebuilds the entity by reading fields in exactly the order writeToParcel writes them, which
    // is not declaration order: cabStationCommission comes before referralCommission, and
    // surcharges comes last. Adding or moving a field on one side only shifts every later read and
    // corrupts the values.
    protected EndTripEntity(final Parcel in) {
        this.price = in.readFloat();
        this.unDiscountedPrice = in.readFloat();
        this.transitWaitingPrice = in.readFloat();
        this.cabStationCommission = in.readFloat();
        this.referralCommission = in.readFloat();
        this.royalties = in.readFloat();
        this.time = in.readInt();
        this.distance = in.readInt();
        this.transitWaiting = in.readInt();
        this.currency = in.readString();
        this.currencySymbol = in.readString();
        // The paid flag travels as one byte; any nonzero byte reads back as true.
        this.isPaid = in.readByte() != 0;
        this.surcharges = in.readFloat();
    }

    // Wraps the commission in a PriceEntity and attaches a fresh CurrencyEntity built from the
    // current code and symbol. It returns PriceEntity's toString, so the text layout is decided
    // there.
    public String generateCabStationCommission() {
        PriceEntity priceEntity = new PriceEntity(getCabStationCommission());
        priceEntity.setCurrency(generateCurrency());
        return priceEntity.toString();
    }

    // Same steps as the cab station helper, applied to the referral commission.
    public String generateReferralCommission() {
        PriceEntity priceEntity = new PriceEntity(getReferralCommission());
        priceEntity.setCurrency(generateCurrency());
        return priceEntity.toString();
    }

    // Scales royalties by 100 and rounds half up to a whole number, with no currency attached. For
    // example, 0.125 gives 12.5, which Math.round turns into "13", and 0.25 gives "25".
    public String generateRoyalties() {
        return String.valueOf(Math.round(getRoyalties() * 100));
    }

    public float getCabStationCommission() {
        return cabStationCommission;
    }

    public void setCabStationCommission(float cabStationCommission) {
        this.cabStationCommission = cabStationCommission;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getReferralCommission() {
        return referralCommission;
    }

    public void setReferralCommission(float referralCommission) {
        this.referralCommission = referralCommission;
    }

    public float getRoyalties() {
        return royalties;
    }

    public void setRoyalties(float royalties) {
        this.royalties = royalties;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTransitWaiting() {
        return transitWaiting;
    }

    public void setTransitWaiting(int transitWaiting) {
        this.transitWaiting = transitWaiting;
    }

    public float getTransitWaitingPrice() {
        return transitWaitingPrice;
    }

    public void setTransitWaitingPrice(float transitWaitingPrice) {
        this.transitWaitingPrice = transitWaitingPrice;
    }

    public float getUnDiscountedPrice() {
        return unDiscountedPrice;
    }

    public void setUnDiscountedPrice(float unDiscountedPrice) {
        this.unDiscountedPrice = unDiscountedPrice;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes in the order the Parcel constructor reads; the boolean becomes byte 1 or 0.
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeFloat(this.price);
        dest.writeFloat(this.unDiscountedPrice);
        dest.writeFloat(this.transitWaitingPrice);
        dest.writeFloat(this.cabStationCommission);
        dest.writeFloat(this.referralCommission);
        dest.writeFloat(this.royalties);
        dest.writeInt(this.time);
        dest.writeInt(this.distance);
        dest.writeInt(this.transitWaiting);
        dest.writeString(this.currency);
        dest.writeString(this.currencySymbol);
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.surcharges);
    }

    // Android looks up this public static field by name to recreate instances from a Parcel.
    public static final Parcelable.Creator<EndTripEntity> CREATOR = new Parcelable.Creator<EndTripEntity>() {
        @Override
        public EndTripEntity createFromParcel(final Parcel source) {
            return new EndTripEntity(source);
        }

        @Override
        public EndTripEntity[] newArray(final int size) {
            return new EndTripEntity[size];
        }
    };

    // Builds a new CurrencyEntity on every call, so later changes to currency or currencySymbol
    // show up in the next generated string.
    private CurrencyEntity generateCurrency() {
        return new CurrencyEntity(getCurrency(), getCurrencySymbol());
    }
}
