/*
 * Parcelable holder of a balance and a referral revenue. Both start at InvalidValues.invalidFloat,
 * so a consumer can tell a value never set from a real amount. Values are written to the parcel as
 * balance then referralRevenue, and the parcel constructor reads them in that same order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.modules.utils.InvalidValues;

public class BalanceInfoEntity implements Parcelable {

    /**
     * Stays at the invalid marker until setBalance is called or a parcel supplies a value.
     */
    private float balance = InvalidValues.invalidFloat;
    private float referralRevenue = InvalidValues.invalidFloat;

    public BalanceInfoEntity() {
    }

    /**
     * Must read in the order writeToParcel writes; swapping the two reads would exchange balance
     * and revenue.
     */
    protected BalanceInfoEntity(Parcel in) {
        balance = in.readFloat();
        referralRevenue = in.readFloat();
    }

    public static final Creator<BalanceInfoEntity> CREATOR = new Creator<BalanceInfoEntity>() {
        @Override
        public BalanceInfoEntity createFromParcel(Parcel in) {
            return new BalanceInfoEntity(in);
        }

        @Override
        public BalanceInfoEntity[] newArray(int size) {
            return new BalanceInfoEntity[size];
        }
    };

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getReferralRevenue() {
        return referralRevenue;
    }

    public void setReferralRevenue(float referralRevenue) {
        this.referralRevenue = referralRevenue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(balance);
        parcel.writeFloat(referralRevenue);
    }
}
