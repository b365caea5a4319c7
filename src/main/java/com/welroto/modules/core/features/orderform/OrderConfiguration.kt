package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuration for [OrderForm]
 *
 * isFutureRide  A flag indicating if the order is a future ride or not
 */
data class OrderConfiguration(
    val isFutureRide: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The boolean is stored as an int, 1 or 0. Any nonzero int reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isFutureRide) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderConfiguration> {
            override fun createFromParcel(`in`: Parcel): OrderConfiguration {
                return OrderConfiguration(`in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<OrderConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
