/*
 * Carries the order form's places, the departure-change flag and an OrderConfigurationDomain
 * through a Parcel. It writes the place count, then each place, then the flag as 1 or 0, and
 * finally the configuration. The Parcel constructor reads them back in that same sequence, and
 * CREATOR passes parcels to it.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class OrderFormDomain(
        val places: List<PlaceInfoDomain>,
        val isDeparturePlaceChangeByUser: Boolean,
        val orderConfiguration: OrderConfigurationDomain
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { count ->
                ArrayList<PlaceInfoDomain>(count).apply {
                    repeat(count) { add(PlaceInfoDomain.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt() != 0,
            OrderConfigurationDomain.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so that the reader knows how many places to rebuild. For example,
        // two places write 2 and then two place records.
        parcel.writeInt(places.size);
        places.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
        orderConfiguration.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderFormDomain> {
        override fun createFromParcel(parcel: Parcel): OrderFormDomain {
            return OrderFormDomain(parcel)
        }

        override fun newArray(size: Int): Array<OrderFormDomain?> {
            return arrayOfNulls(size)
        }
    }
}
