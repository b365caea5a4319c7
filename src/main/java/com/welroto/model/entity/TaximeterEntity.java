/*
 * Holds one trip's taximeter readings: distance, time, discounted and undiscounted price, waiting
 * and paid flags, and transit waiting time and price. It also turns the readings into display
 * strings through the distance and time formatters. Values come in through the constructor, the
 * setters or setTaximeterValues, which parses a JSON string and overwrites only the fields the
 * parser returned a usable value for. Instances cross Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.welroto.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.util.formatter.DateTimeFormat;
import com.welroto.util.formatter.DistanceFormat;

public class TaximeterEntity implements Parcelable {

    /**
     * Raw distance passed unchanged to DistanceFormat.formatDistanceKm; getDistanceString does no
     * conversion itself.
     */
    private int distance;
    /**
     * Raw time passed unchanged to DateTimeFormat.formatHoursMinutes.
     */
    private int time;
    private PriceEntity price;
    /**
     * Only setTaximeterValues, the setter and the parcel set this; both constructors leave it
     * false.
     */
    private boolean isTripInWaiting;
    /**
     * Set only through setPaid and the parcel; setTaximeterValues never changes it.
     */
    private boolean isPaid;
    private int transitWaitingTime;
    private PriceEntity transitWaitingPrice;
    private PriceEntity undiscountedPrice;
    private boolean isNeedShowPrice;


    /**
     * Leaves the numbers at 0, the prices null and the flags false, so getPriceString returns "-"
     * until a price is set.
     */
    public TaximeterEntity(){}

    /**
     * @param price - price with discount
     * @param undiscountedPrice - price no discount
     * */
    public TaximeterEntity(PriceEntity price, PriceEntity undiscountedPrice, int distance, int time, int transitWaitingTime, PriceEntity transitWaitingPrice, boolean isNeedShowPrice) {
        this.price = price;
        this.undiscountedPrice = undiscountedPrice;
        this.distance = distance;
        this.time = time;
        this.transitWaitingTime = transitWaitingTime;
        this.transitWaitingPrice = transitWaitingPrice;
        this.isNeedShowPrice = isNeedShowPrice;
    }

    public boolean isNeedShowPrice() {
        return isNeedShowPrice;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public void setPrice(PriceEntity price) {
        this.price = price;
    }

    public String getDistanceString(Context context, boolean enableMoney) {
        return DistanceFormat.formatDistanceKm(context, distance, enableMoney);
    }

    public String getOriginPriceString() {
        // Falls back to the discounted price string when there is no undiscounted price or its
        // getPrice() is not positive. For example, an undiscounted price with getPrice() 0 yields
        // getPriceString(), which is "-" if price is also null.
        return (undiscountedPrice != null && undiscountedPrice.getPrice() > 0) ? undiscountedPrice.toString() : getPriceString();
    }

    public boolean isTripInWaiting() {
        return isTripInWaiting;
    }

    public void setTripInWaiting(boolean tripInWaiting) {
        isTripInWaiting = tripInWaiting;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public int getTransitWaitingTime() {
        return transitWaitingTime;
    }

    public void setTransitWaitingTime(int transitWaitingTime) {
        this.transitWaitingTime = transitWaitingTime;
    }

    /**
     * The enable flag is passed straight to the formatter, which decides its effect.
     */
    public String getTimeString(Context context, boolean enable) {
        return DateTimeFormat.formatHoursMinutes(context, time, enable);
    }

    public PriceEntity getTransitWaitingPrice() {
        return transitWaitingPrice;
    }

    public void setTransitWaitingPrice(PriceEntity transitWaitingPrice) {
        this.transitWaitingPrice = transitWaitingPrice;
    }

    public PriceEntity getUndiscountedPrice() {
        return undiscountedPrice;
    }

    public void setUndiscountedPrice(PriceEntity undiscountedPrice) {
        this.undiscountedPrice = undiscountedPrice;
    }

    public String getPriceString() {
        return (price != null) ? price.toString() : "-";
    }

    public String getTransitWaitingTimeString(Context context) {
        // Always formats with the flag set to false, unlike getTimeString.
        return DateTimeFormat.formatHoursMinutes(context, this.transitWaitingTime, false);
    }

    /**
     * Each value is parsed from the same string under the key "trace". The waiting flag is always
     * overwritten, but price, undiscounted price, distance and time change only when the parser
     * gives a non-null or non-zero result. A missing field therefore keeps the previous reading.
     */
    public void setTaximeterValues(String toParse){
        ParserJsonIglow parserJsonIglow = new ParserJsonIglow();
        int distanceGetByParser = parserJsonIglow.parseDistance(toParse, "trace");
        int timeGetByParser = parserJsonIglow.parseTime(toParse, "trace");
        PriceEntity priceGetByParser = parserJsonIglow.parsePrice(toParse, "trace");
        PriceEntity undiscountedPriceGetByParser = parserJsonIglow.parseUndiscountedPrice(toParse, "trace");
        this.isTripInWaiting = parserJsonIglow.isWaitingFor(toParse, "trace");
        if (priceGetByParser != null) {
            this.price = priceGetByParser;
        }
        if (undiscountedPriceGetByParser != null) {
            this.undiscountedPrice = undiscountedPriceGetByParser;
        }
        // A parsed 0 cannot reset the distance; with a stored 1200 and a parsed 0, distance stays
        // 1200. Time below behaves the same way.
        if (distanceGetByParser != 0) {
            this.distance = distanceGetByParser;
        }
        if (timeGetByParser != 0) {
            this.time = timeGetByParser;
        }
    }

    public void setNeedShowPrice(boolean showPrice) {
        this.isNeedShowPrice = showPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.distance);
        dest.writeInt(this.time);
        dest.writeParcelable(this.price, flags);
        dest.writeByte(this.isTripInWaiting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.transitWaitingTime);
        dest.writeParcelable(this.transitWaitingPrice, flags);
        dest.writeParcelable(this.undiscountedPrice, flags);
        dest.writeByte(this.isNeedShowPrice ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping any two reads shifts every later
     * field.
     */
    protected TaximeterEntity(Parcel in) {
        this.distance = in.readInt();
        this.time = in.readInt();
        // The PriceEntity class loader lets the nested Parcelable be resolved when unparcelling.
        this.price = in.readParcelable(PriceEntity.class.getClassLoader());
        this.isTripInWaiting = in.readByte() != 0;
        this.isPaid = in.readByte() != 0;
        this.transitWaitingTime = in.readInt();
        this.transitWaitingPrice = in.readParcelable(PriceEntity.class.getClassLoader());
        this.undiscountedPrice = in.readParcelable(PriceEntity.class.getClassLoader());
        this.isNeedShowPrice = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<TaximeterEntity> CREATOR = new Creator<TaximeterEntity>() {
        @Override
        public TaximeterEntity createFromParcel(Parcel source) {
            return new TaximeterEntity(source);
        }

        @Override
        public TaximeterEntity[] newArray(int size) {
            return new TaximeterEntity[size];
        }
    };
}
