/*
 * Holds a single future-ride flag and parcels it as one int, 1 or 0, which is read back with
 * nonzero meaning true; the no-argument constructor gives false.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class OrderConfigurationDomain(
    val isFutureRide: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFutureRide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderConfigurationDomain> =
            object : Parcelable.Creator<OrderConfigurationDomain> {
                // Reads the one int that writeToParcel wrote.
                override fun createFromParcel(parcel: Parcel) =
                    OrderConfigurationDomain(parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<OrderConfigurationDomain>(size)
            }
    }
}
