/*
 * Parcels a named map location as the name string followed by the LatLng's own parcel form, read
 * back in that order.
 */
package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class PlaceInfoEntity(var name: String, var location: LatLng) :
    Parcelable {

    /**
     * The name must be non-null in the parcel because readString()!! throws otherwise.
     * writeToParcel cannot cause that, since name is a non-null String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        LatLng.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        location.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceInfoEntity> {
        override fun createFromParcel(parcel: Parcel): PlaceInfoEntity {
            return PlaceInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<PlaceInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
