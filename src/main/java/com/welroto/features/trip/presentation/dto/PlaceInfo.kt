/*
 * Pairs a place name with its map coordinates. It parcels them as a string followed by the
 * LatLng's own parcel form, and reads them back in that order.
 */
package com.welroto.features.trip.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class PlaceInfo(var name: String, var location: LatLng) : Parcelable {
    /**
     * The name read from the parcel must be non-null, or the !! throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        LatLng.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        location.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceInfo> {
        override fun createFromParcel(parcel: Parcel): PlaceInfo {
            return PlaceInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlaceInfo?> {
            return arrayOfNulls(size)
        }

    }
}
