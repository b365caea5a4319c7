/*
 * Collects the choices for one ride order: origin and destination places, options, promo code, an
 * optional time text and a driver-filter flag. Setters fill the order piece by piece, and
 * clearOrder resets the place, option, promo and time parts together. A null time text means an
 * immediate order and any set text means a pre-order. getDateTime turns that text into ISO form by
 * trying two input formats. Everything except the two updated flags goes through a Parcel in a
 * fixed field order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.welroto.util.date.DateConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderEntity implements Parcelable {


    private PlaceEntity mPlaceEntityDest;

    private PlaceEntity mPlaceEntityOrig;

    private OrderOptionsEntity mOrderOptionsEntity;

    private PromoEntity mPromoCodeEntity;

    private String mOrderTimeText;

    private boolean mIsFilterDriversMy = false;

    /**
     * Neither updated flag is written to the parcel, so an order rebuilt from one always has both
     * set to false.
     */
    private boolean mOrigUpdated;

    private boolean mDestUpdated;

    /**
     * Cleared together with its place by clearOriginPlace and clearDestPlace.
     */
    private boolean mIsOriginExactly;

    private boolean mIsDestinationExactly;

    private boolean mUserOriginChanged;

    public boolean isOriginExactly() {
        return mIsOriginExactly;
    }

    public void setOriginExactly(boolean originExactly) {
        mIsOriginExactly = originExactly;
    }

    public boolean isDestinationExactly() {
        return mIsDestinationExactly;
    }

    public void setDestinationExactly(boolean destinationExactly) {
        mIsDestinationExactly = destinationExactly;
    }

    public OrderEntity() {
    }

    protected OrderEntity(Parcel in) {
        mPlaceEntityDest = in.readParcelable(PlaceEntity.class.getClassLoader());
        mPlaceEntityOrig = in.readParcelable(PlaceEntity.class.getClassLoader());
        mOrderOptionsEntity = in.readParcelable(OrderOptionsEntity.class.getClassLoader());
        mPromoCodeEntity = in.readParcelable(PromoEntity.class.getClassLoader());
        mOrderTimeText = in.readString();
        // Read order mirrors writeToParcel. The filter flag is a byte while the three later flags
        // are ints, so the read types must match too.
        mIsFilterDriversMy = in.readByte() != 0;
        mUserOriginChanged = in.readInt() == 1;
        mIsOriginExactly = in.readInt() == 1;
        mIsDestinationExactly = in.readInt() == 1;
    }

    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel in) {
            return new OrderEntity(in);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };

    public void setPlaceEntityDest(PlaceEntity placeEntityDest) {
        mPlaceEntityDest = placeEntityDest;
    }

    public void setPlaceEntityOrig(PlaceEntity placeEntityOrig) {
        mPlaceEntityOrig = placeEntityOrig;
    }

    public boolean isOrigUpdated() {
        return mOrigUpdated;
    }

    public void setOrigUpdated(boolean updated) {
        mOrigUpdated = updated;
    }

    public boolean isDestUpdated() {
        return mDestUpdated;
    }

    public void setDestUpdated(boolean updated) {
        mDestUpdated = updated;
    }

    public boolean hasOptions() {
        return mOrderOptionsEntity != null && mOrderOptionsEntity.hasOptions();
    }

    /**
     * Unlike hasOptions, which asks the options object, this counts selections; both return false
     * when no options are set.
     */
    public boolean hasSelectedOptions() {
        return mOrderOptionsEntity != null && mOrderOptionsEntity.getCount() > 0;
    }

    public PlaceEntity getPlaceOrig() {
        return mPlaceEntityOrig;
    }

    public void setUserOriginChanged(boolean userOriginChanged) {
        mUserOriginChanged = userOriginChanged;
    }

    public boolean isUserOriginChanged() {
        return mUserOriginChanged;
    }

    public String getPlaceNameOrig() {
        if (mPlaceEntityOrig != null) {
            return mPlaceEntityOrig.getPlaceName();
        }
        return null;
    }

    /**
     * Needs a place with both a name and coordinates, while isDestAddressEmpty checks the
     * destination by coordinates only.
     */
    public boolean hasOriginPlace() {
        return mPlaceEntityOrig != null && mPlaceEntityOrig.getPlaceName() != null && mPlaceEntityOrig.hasCoordinates();
    }

    public PlaceEntity getPlaceDest() {
        return mPlaceEntityDest;
    }

    public String getPlaceNameDest() {
        if (mPlaceEntityDest != null) {
            return mPlaceEntityDest.getPlaceName();
        }
        return null;
    }

    public PromoEntity getPromoCode() {
        return mPromoCodeEntity;
    }

    public void clearDestPlace() {
        mPlaceEntityDest = null;
        mIsDestinationExactly = false;
    }

    public void clearOriginPlace() {
        mPlaceEntityOrig = null;
        mUserOriginChanged = false;
        mIsOriginExactly = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPlaceEntityDest, flags);
        dest.writeParcelable(mPlaceEntityOrig, flags);
        dest.writeParcelable(mOrderOptionsEntity, flags);
        dest.writeParcelable(mPromoCodeEntity, flags);
        dest.writeString(mOrderTimeText);
        dest.writeByte((byte) (mIsFilterDriversMy ? 1 : 0));
        dest.writeInt(mUserOriginChanged ? 1 : 0);
        dest.writeInt(mIsOriginExactly ? 1 : 0);
        dest.writeInt(mIsDestinationExactly ? 1: 0);
    }

    public void clearPromoCode() {
        mPromoCodeEntity = null;
    }

    /**
     * Leaves the driver filter and the two updated flags as they are; afterwards isNow returns
     * true.
     */
    public void clearOrder() {
        clearPromoCode();
        clearDestPlace();
        clearOptions();
        clearOrderTime();
        clearOriginPlace();

    }

    /**
     * A null argument is ignored and the current promo kept; clearPromoCode is the way to remove
     * it.
     */
    public void setPromoCode(PromoEntity promoCode) {
        if (promoCode == null) {
            return;
        }
        this.mPromoCodeEntity = promoCode;
    }

    public OrderOptionsEntity getOptions() {
        return mOrderOptionsEntity;
    }

    /**
     * Null is ignored, as in setPromoCode; the options are dropped only by clearOrder.
     */
    public void setOptions(OrderOptionsEntity options) {
        if (options == null) {
            return;
        }
        this.mOrderOptionsEntity = options;
    }

    public String getDateTimeRaw() {
        return mOrderTimeText;
    }

    // tries each known input format and returns the first successful parse in ISO form
    public String getDateTime() {

        SimpleDateFormat strDateFirstFormat = DateConstants.dayMonthYearTimeFormat;
        SimpleDateFormat strDateSecondFormat = DateConstants.timeDayMonthYearFormat;

        List<SimpleDateFormat> strDateFormat = new ArrayList<>();

        strDateFormat.add(strDateFirstFormat);
        strDateFormat.add(strDateSecondFormat);

        for (SimpleDateFormat format : strDateFormat) {
            try {
                // A null time text makes parse throw, which is logged like a format mismatch, so
                // an immediate order yields the empty string returned below.
                Date strDate = format.parse(mOrderTimeText);
                return DateConstants.isoDateTimeZoneFormat.format(strDate);
            } catch (Exception e) {
                Log.e("error", e.getMessage() == null ? "" : e.getMessage());
            }
        }
        return "";
    }

    /**
     * Any non-null text, even an empty one, makes the order a pre-order; the text is parsed only
     * later, by getDateTime.
     */
    public void setDateTime(String time) {
        mOrderTimeText = time;
    }

    public boolean isNow() {
        return mOrderTimeText == null;
    }

    public boolean isPreOrder() {
        return !isNow();
    }

    public boolean isFilterDriversMy() {
        return mIsFilterDriversMy;
    }

    public void setFilterDriversMy(boolean filterDriversMy) {
        this.mIsFilterDriversMy = filterDriversMy;
    }

    /**
     * Maps the flag to the text "favorites" or "all".
     */
    public String getFilterType() {
        return isFilterDriversMy() ? "favorites" : "all";
    }

    public boolean isDestAddressEmpty() {
        return mPlaceEntityDest == null || !mPlaceEntityDest.hasCoordinates();
    }

    public boolean isDestAddressNotEmpty() {
        return !isDestAddressEmpty();
    }

    private void clearOptions() {
        mOrderOptionsEntity = null;
    }

    private void clearOrderTime() {
        mOrderTimeText = null;
    }

}
