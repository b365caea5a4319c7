/*
 * Holds the extra options a user attaches to an order (a child-seat code, chosen languages, a
 * comment and three boolean flags) and turns them into counts, codes and display text. The seat
 * code is an int where values above zero mean a seat is chosen, and getSeatCode and getSeatName
 * map 1, 2 and 3 to a code string and to a localized label. getCount, hasOptions and getString all
 * read the same five non-comment options, so a new option has to be added to each of them. The
 * object is passed as a Parcelable whose write and read orders must match field for field.
 */
package com.welroto.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welroto.R;

import java.util.List;

public class OrderOptionsEntity implements Parcelable {
    private LanguageInfo mLanguageInfo;

    /**
     * -1 means no seat chosen; any value of zero or below makes isChildSet false and getSeatCode
     * return an empty string.
     */
    private int mSeatCodeInt = -1;
    private String mCommentText;
    private boolean mIsPets, mIsLaneForTaxi, mIsWagon;

    public OrderOptionsEntity() {

    }

    /**
     * Copies every option from params; a null params leaves the defaults (seat -1, no language, no
     * comment, all flags false). The LanguageInfo object is shared with params, not rebuilt.
     */
    public OrderOptionsEntity(OrderOptionsEntity params) {
        if (params == null)
            return;

        mCommentText = params.getComment();
        mIsPets = params.isPets();
        mIsLaneForTaxi = params.isLaneForTaxi();
        mIsWagon = params.isWagon();

        mSeatCodeInt = params.getSeatCodeInt();
        mLanguageInfo = params.getLanguageInfo();
    }

    public void setComment(String commentString) {
        mCommentText = commentString;
    }

    public String getComment() {
        if (TextUtils.isEmpty(mCommentText)) {

        }
        // Returns the comment as stored, which is null when it was never set.
        return mCommentText;
    }

    public LanguageInfo getLanguageInfo() {
        return mLanguageInfo;
    }
    public String getLanguageCode() {
        // Returns an empty string when no language is set, so the null LanguageInfo is never
        // dereferenced.
        return isLanguage() ? mLanguageInfo.getCodes() : "";
    }

    public void setLanguageInfo(List<LanguageEntity> value) {
        // A null or empty list clears the languages, so isLanguage and getCount treat an empty
        // selection the same as no selection.
        if (value == null || value.isEmpty()) {
            mLanguageInfo = null;
        } else {
            mLanguageInfo = new LanguageInfo(value);
        }
    }

    public boolean isLanguage() {
        return mLanguageInfo != null;
    }

    public void setSeatCodeInt(int seatCodeInt) {
        mSeatCodeInt = seatCodeInt;
    }

    public int getSeatCodeInt() {
        return mSeatCodeInt;
    }

    public boolean isChildSet() {
        return mSeatCodeInt > 0;
    }

    public String getSeatCode() {
        String seatCode = "";
        // Codes outside 1 to 3, including the default -1, yield an empty string.
        switch (mSeatCodeInt) {
            case 1:
                seatCode = "baby";
                break;
            case 2:
                seatCode = "child";
                break;
            case 3:
                seatCode = "booster";
                break;
            default:
                break;
        }

        return seatCode;
    }

    public String getSeatName(Context context) {
        String seatName = "";

        // Uses the same 1 to 3 mapping as getSeatCode but resolves each code to a localized
        // string; other codes give an empty string.
        switch (mSeatCodeInt) {
            case 1:
                seatName = context.getString(R.string.order_options_seat_kids);
                break;

            case 2:
                seatName = context.getString(R.string.order_options_seat_child);
                break;

            case 3:
                seatName = context.getString(R.string.order_options_seat_booster);
                break;

            default:
                break;
        }

        return seatName;
    }

    public boolean hasOptions() {
        // A comment alone counts as having options even though getCount ignores it; for example,
        // comment "x" with nothing else gives true while getCount is 0.
        return !TextUtils.isEmpty(mCommentText) || getCount() > 0;
    }

    /**
     * Counts the active options among seat, language, pets, lane and wagon, so the result ranges
     * from 0 to 5; for example, seat code 2 with pets set gives 2.
     */
    public int getCount() {
        int count = 0;

        if (getSeatCodeInt() > 0)
            count++;

        if (getLanguageInfo() != null)
            count++;

        if (isPets())
            count++;

        if (isLaneForTaxi())
            count++;

        if (isWagon())
            count++;

        return count;
    }

    public String getCountAsText() {
        return String.valueOf(getCount());
    }

    public boolean isPets() {
        return mIsPets;
    }

    public void setPets(boolean value) {
        mIsPets = value;
    }

    public boolean isLaneForTaxi() {
        return mIsLaneForTaxi;
    }

    public void setLaneForTaxi(boolean value) {
        mIsLaneForTaxi = value;
    }

    public boolean isWagon() {
        return mIsWagon;
    }

    public void setWagon(boolean value) {
        mIsWagon = value;
    }

    /**
     * Builds a comma-separated list of option labels in a fixed order (seat, languages, pets,
     * lane, wagon); the comment is not included.
     */
    public String getString(Context context) {
        String result = "";

        if (getSeatCodeInt() > 0)
            result += context.getString(R.string.title_order_options_seat_child) + ", ";

        if (isLanguage())
            result += context.getString(R.string.order_options_languages) + ", ";

        if (isPets())
            result += context.getString(R.string.order_options_pets) + ", ";

        if (isLaneForTaxi())
            result += context.getString(R.string.order_options_lane_for_taxi) + ", ";

        if (isWagon())
            result += context.getString(R.string.order_options_wagon) + ", ";

        // Each label ends with ", ", so the two trims drop the trailing space and then the comma:
        // labels A and B give "A, B, ", then "A, B,", then "A, B". With no options the string
        // stays empty.
        if (result.length() > 0)
            result = result.substring(0, result.length() - 1);

        if (result.length() > 1)
            result = result.substring(0, result.length() - 1);

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: comment, three flag bytes,
        // LanguageInfo, seat code.
        dest.writeString(this.mCommentText);
        dest.writeByte(this.mIsPets ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsLaneForTaxi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsWagon ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mLanguageInfo, flags);
        dest.writeInt(this.mSeatCodeInt);
    }

    protected OrderOptionsEntity(Parcel in) {
        this.mCommentText = in.readString();
        this.mIsPets = in.readByte() != 0;
        this.mIsLaneForTaxi = in.readByte() != 0;
        this.mIsWagon = in.readByte() != 0;
        this.mLanguageInfo = in.readParcelable(LanguageInfo.class.getClassLoader());
        this.mSeatCodeInt = in.readInt();
    }

    public static final Creator<OrderOptionsEntity> CREATOR = new Creator<OrderOptionsEntity>() {
        @Override
        public OrderOptionsEntity createFromParcel(Parcel source) {
            return new OrderOptionsEntity(source);
        }

        @Override
        public OrderOptionsEntity[] newArray(int size) {
            return new OrderOptionsEntity[size];
        }
    };

}
