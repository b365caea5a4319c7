/*
 * Holds two screen flags: whether to animate the first move to the user location and whether the
 * ride is a future one. Both are parcelled as ints in declaration order.
 */
package com.welroto.features.createorder.data.dto

import android.os.Parcel
import android.os.Parcelable

data class OrderConfigurationEntity(
        val isAnimateFirstMoveToUserLocation: Boolean,
        var isFutureRide: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isAnimateFirstMoveToUserLocation) 1 else 0)
        dest.writeInt(if (isFutureRide) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderConfigurationEntity> {
            override fun newArray(size: Int) = arrayOfNulls<OrderConfigurationEntity>(size)
            // Each int becomes true when it is nonzero, which matches the 1/0 encoding used on
            // write. The two reads must stay in the same order as the writes.
            override fun createFromParcel(source: Parcel) =
                    OrderConfigurationEntity(
                            source.readInt() != 0,
                            source.readInt() != 0
                    )
        }
    }
}
