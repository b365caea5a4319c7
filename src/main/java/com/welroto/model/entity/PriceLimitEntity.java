/*
 * Maps a JSON "price_limit" object holding a maximum price, a rate and an optional price step, and
 * supplies defaults when these values are absent.
 */
package com.welroto.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceLimitEntity {
    @Expose
    @SerializedName("price_limit")
    private PriceLimit mPriceLimit;

    public PriceLimit getPriceLimit() {
        return mPriceLimit;
    }

    public static class PriceLimit {
        @Expose
        @SerializedName("max_price")
        private Float mMaxPrice;

        @Expose
        @SerializedName("rate")
        private Integer mRate;

        @Expose
        @SerializedName("price_step")
        private Float mPriceStep;

        public float getMaxPrice() {
            // A missing maximum reads as 0 rather than throwing on unboxing.
            return mMaxPrice == null ? 0 : mMaxPrice;
        }

        public Integer getRate() {
            return mRate;
        }

        public float getPriceStep() {
            if (mPriceStep != null) {
                return mPriceStep;
            }
            // Without an explicit step, derives one as a tenth of max price divided by rate; for
            // example, max 500 and rate 10 give 500 / 10 * 0.1 = 5. A missing max or rate gives 0.
            return mMaxPrice == null || mRate == null ? 0 : mMaxPrice / mRate * 0.1f;
        }
    }
}
