package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds one mutable flag for whether the order is a future ride, which defaults to false, and
 * parcels it as a single int.
 */
data class OrderConfigurationEntity(
    var isFutureRide: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        isFutureRide = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is written as 1 or 0, and the Parcel constructor treats any nonzero value as true.
        parcel.writeInt(if (isFutureRide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderConfigurationEntity> {
        override fun createFromParcel(parcel: Parcel): OrderConfigurationEntity {
            return OrderConfigurationEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderConfigurationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
