/*
 * Holds two booleans and parcels each as an int, 1 for true and 0 for false, in declaration order.
 */
package com.welroto.features.createorder.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class OrderConfigurationDomain(
    val isAnimateFirstMoveToUserLocation: Boolean,
    val isFutureRide: Boolean
) : Parcelable {

    /**
     * Any nonzero int reads back as true. Reads follow the write order in writeToParcel: the
     * animation flag first, then the future-ride flag, so swapping either side swaps the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAnimateFirstMoveToUserLocation) 1 else 0)
        parcel.writeInt(if (isFutureRide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderConfigurationDomain> {
        override fun createFromParcel(parcel: Parcel): OrderConfigurationDomain {
            return OrderConfigurationDomain(parcel)
        }

        override fun newArray(size: Int): Array<OrderConfigurationDomain?> {
            return arrayOfNulls(size)
        }
    }
}
