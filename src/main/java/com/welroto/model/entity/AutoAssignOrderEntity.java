/*
 * Gson model of an auto-assigned order: the request's details, the cab station and a timer. Every
 * field carries @Expose and @SerializedName, so it is filled even by a Gson built to skip fields
 * without @Expose, and each field reads the JSON key named beside it. The classes only expose
 * values, except for the setters on Cabstation and Request's source time.
 */
package com.welroto.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoAssignOrderEntity {

    /**
     * Null when the JSON has no "request" object.
     */
    @Expose
    @SerializedName("request")
    private Request mRequest;
    @Expose
    @SerializedName("cabstation")
    private Cabstation mCabstation;
    /**
     * A missing "timer" key leaves the int at 0.
     */
    @Expose
    @SerializedName("timer")
    private int mTimer;

    public int getTimer() {
        return mTimer;
    }

    public Request getRequest() {
        return mRequest;
    }

    public Cabstation getCabstation() {
        return mCabstation;
    }

    /**
     * Station name and logo, both kept as plain strings.
     */
    public static class Cabstation {

        @Expose
        @SerializedName("logo")
        private String mLogo;
        @Expose
        @SerializedName("name")
        private String mName;

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getLogo() {
            return mLogo;
        }

        public void setLogo(String logo) {
            mLogo = logo;
        }
    }

    /**
     * Coordinates, times, pay and most options are strings, matching the JSON; as_bus and animals
     * are ints, so a missing key leaves them at 0.
     */
    public static class Request {

        @Expose
        @SerializedName("id")
        private long mId;
        /**
         * Latitudes and longitudes stay strings here; callers must parse them before using them as
         * numbers.
         */
        @Expose
        @SerializedName("latitude_origin")
        private String mLatitudeOrigin;
        @Expose
        @SerializedName("latitude_dest")
        private String mLatitudeDest;
        @Expose
        @SerializedName("longitude_origin")
        private String mLongitudeOrigin;
        @Expose
        @SerializedName("longitude_dest")
        private String mLongitudeDest;
        @Expose
        @SerializedName("status")
        private String mStatus;
        @Expose
        @SerializedName("ctime")
        private String mCtime;
        @Expose
        @SerializedName("address_origin")
        private String mAddressOrigin;
        @Expose
        @SerializedName("address_dest")
        private String mAddressDest;
        @Expose
        @SerializedName("pay")
        private String mPay;
        @Expose
        @SerializedName("as_bus")
        private int mAsBus;
        @Expose
        @SerializedName("bodywork")
        private String mBodyWork;
        @Expose
        @SerializedName("animals")
        private int mAnimals;
        @Expose
        @SerializedName("child_seat")
        private String mChildSeat;
        /**
         * Source time is the only Request field that can be changed after parsing.
         */
        @Expose
        @SerializedName("source_time")
        private String mSourceTime;
        @Expose
        @SerializedName("message")
        private String mMessage;
        @Expose
        @SerializedName("tariff_name")
        private String mTariffName;

        public int getAnimals() {
            return mAnimals;
        }

        public String getBodyWork() {
            return mBodyWork;
        }

        public String getChildSeat() {
            return mChildSeat;
        }

        public String getLongitudeOrigin() {
            return mLongitudeOrigin;
        }

        public String getStatus() {
            return mStatus;
        }

        public String getLatitudeDest() {
            return mLatitudeDest;
        }

        public String getTariffName() {
            return mTariffName;
        }

        public String getCtime() {
            return mCtime;
        }

        public String getAddressDest() {
            return mAddressDest;
        }

        public long getId() {
            return mId;
        }

        public String getLatitudeOrigin() {
            return mLatitudeOrigin;
        }

        public String getLongitudeDest() {
            return mLongitudeDest;
        }

        public int getAsBus() {
            return mAsBus;
        }

        public String getAddressOrigin() {
            return mAddressOrigin;
        }

        public String getPay() {
            return mPay;
        }

        public String getMessage() {
            return mMessage;
        }

        public String getSourceTime() {
            return mSourceTime;
        }

        /**
         * Lets callers replace the parsed source time on this request.
         */
        public void setSourceTime(String sourceTime) {
            mSourceTime = sourceTime;
        }
    }
}
