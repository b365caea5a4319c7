/*
 * Wraps a single order id so it can travel in a Parcel as one long, which the Parcel constructor
 * reads back.
 */
package com.welroto.modules.core.features.changepayment

import android.os.Parcel
import android.os.Parcelable

data class TripPayment(val orderId: Long) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform uses this CREATOR to recreate TripPayment instances and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<TripPayment> {
        override fun createFromParcel(parcel: Parcel): TripPayment {
            return TripPayment(parcel)
        }

        override fun newArray(size: Int): Array<TripPayment?> {
            return arrayOfNulls(size)
        }
    }
}
