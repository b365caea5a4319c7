/*
 * A mutable named map location that parcels as its name string followed by the LatLng's own parcel
 * form. MapConfigurationDomain embeds these inline in its points list.
 */
package com.welroto.features.createorder.domain.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class PlaceInfoDomain(
    var name: String,
    var location: LatLng
) : Parcelable {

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

    companion object CREATOR : Parcelable.Creator<PlaceInfoDomain> {
        override fun createFromParcel(parcel: Parcel): PlaceInfoDomain {
            return PlaceInfoDomain(parcel)
        }

        override fun newArray(size: Int): Array<PlaceInfoDomain?> {
            return arrayOfNulls(size)
        }
    }
}
