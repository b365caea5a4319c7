/*
 * Parcels the order form state: the place list, whether the user changed the departure place, and
 * the order configuration. Places are written as a count followed by each place, and the boolean
 * as 1 or 0. The parcel constructor reads them back in the same sequence.
 */
package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

class OrderFormEntity(
    val places: List<PlaceInfoEntity>,
    val isDeparturePlaceChangeByUser: Boolean,
    val orderConfiguration: OrderConfigurationEntity
) : Parcelable {

    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { PlaceInfoEntity.createFromParcel(parcel) },
        parcel.readInt() != 0,
        OrderConfigurationEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(places.size)
        for (place in places) {
            place.writeToParcel(parcel, 0)
        }
        parcel.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
        // Configuration goes last, matching the constructor's final read.
        orderConfiguration.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderFormEntity> {
        override fun createFromParcel(parcel: Parcel): OrderFormEntity {
            return OrderFormEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderFormEntity?> {
            return arrayOfNulls(size)
        }
    }
}
