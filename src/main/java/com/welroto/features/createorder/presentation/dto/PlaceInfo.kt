/*
 * Makes a named map location Parcelable by writing the name string and then the LatLng, and
 * reading them back in that same order.
 */
package com.welroto.features.createorder.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * A named place with its location.
 */
data class PlaceInfo(
    var name: String,
    var location: LatLng
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        location.writeToParcel(parcel, 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlaceInfo> {
        /**
         * The !! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) = PlaceInfo(
            parcel.readString()!!,
            LatLng.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<PlaceInfo>(size)
    }
}
