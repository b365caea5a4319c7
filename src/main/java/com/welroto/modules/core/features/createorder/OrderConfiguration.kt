/*
 * Carries two ride-setup flags between Android components by writing each Boolean to a Parcel as
 * an int and reading both back in the same order.
 */
package com.welroto.modules.core.features.createorder

import android.os.Parcel
import android.os.Parcelable

data class OrderConfiguration(
    val isAnimateFirstMoveToUserLocation: Boolean,
    val isFutureRide: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAnimateFirstMoveToUserLocation) 1 else 0)
        parcel.writeInt(if (isFutureRide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderConfiguration> {
        override fun createFromParcel(parcel: Parcel): OrderConfiguration {
            // Arguments are read in write order, so the first int is
            // isAnimateFirstMoveToUserLocation; any nonzero value becomes true.
            return OrderConfiguration(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<OrderConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
