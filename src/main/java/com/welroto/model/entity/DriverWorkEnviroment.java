/*
 * Holds a driver's tariff settings as parsed by Gson. Each annotated field takes its value from
 * the named JSON key, so the Java names differ from the wire names: price_boarding fills
 * landingPrice and message fills the slogan accessors. The two feature-request statuses are
 * transient, so Gson neither reads nor writes them. They stay null until their setters are called.
 * hasAllData checks only the distance and time prices.
 */
package com.welroto.model.entity;

import com.google.gson.annotations.SerializedName;
import com.welroto.model.enumeration.FeatureRequestStatus;

public class DriverWorkEnviroment {

    @SerializedName(value = "price_distance")
    private float priceDistance;

    @SerializedName(value = "free_waiting")
    private float freeWaitingTariff;

    @SerializedName(value = "paid_waiting")
    private float paidWaitingTariff;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "min_price")
    private float minPrice;

    @SerializedName(value = "price_time")
    private float priceTime;

    @SerializedName(value = "include_distance")
    private int includedDistance;

    @SerializedName(value = "include_time")
    private float includedTime;

    /**
     * Filled from the JSON key price_boarding and exposed through the landing price accessors.
     */
    @SerializedName(value = "price_boarding")
    private float landingPrice;

    /**
     * transient excludes this field from Gson serialization and parsing. The same applies to the
     * designated driver status below.
     */
    private transient FeatureRequestStatus statusCardManaging;

    private transient FeatureRequestStatus statusDesignatedDriver;

    /**
     * Only the distance and time prices are checked. A key missing from the JSON leaves the float
     * at 0, which passes, so only a negative value fails. For example, priceDistance -1 returns
     * false.
     */
    public boolean hasAllData() {
        return priceDistance >= 0 && priceTime >=0;
    }

    public float getPriceDistance() {
        return priceDistance;
    }

    public void setPriceDistance(float priceDistance) {
        this.priceDistance = priceDistance;
    }

    public float getFreeWaitingTariff() {
        return freeWaitingTariff;
    }

    public void setFreeWaitingTariff(float freeWaitingTariff) {
        this.freeWaitingTariff = freeWaitingTariff;
    }

    public float getPaidWaitingTariff() {
        return paidWaitingTariff;
    }

    public void setPaidWaitingTariff(float priceWaiting) {
        this.paidWaitingTariff = priceWaiting;
    }

    public float getPriceTime() {
        return priceTime;
    }

    public void setPriceTime(float priceTime) {
        this.priceTime = priceTime;
    }

    /**
     * The slogan accessors read and write the field that Gson fills from the "message" key.
     */
    public String getSloganMessage() {
        return message;
    }

    public void setSloganMessage(String message) {
        this.message = message;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public int getIncludedDistance() {
        return includedDistance;
    }

    /**
     * includedDistance is an int, while includedTime is a float, matching the two JSON keys
     * include_distance and include_time.
     */
    public void setIncludedDistance(int includeDistance) {
        this.includedDistance = includeDistance;
    }

    public float getIncludedTime() {
        return includedTime;
    }

    public void setIncludedTime(float includeTime) {
        this.includedTime = includeTime;
    }

    public FeatureRequestStatus getCardManagingStatus() {
        return statusCardManaging;
    }

    public void setCardManagingStatus(FeatureRequestStatus statusCardManaging) {
        this.statusCardManaging = statusCardManaging;
    }

    public FeatureRequestStatus getDesignatedDriverStatus() {
        return statusDesignatedDriver;
    }

    public void setDesignatedDriverStatus(FeatureRequestStatus statusDesignatedDriver) {
        this.statusDesignatedDriver = statusDesignatedDriver;
    }

    public float getLandingPrice() {
        return landingPrice;
    }

    public void setLandingPrice(float landingPrice) {
        this.landingPrice = landingPrice;
    }
}
