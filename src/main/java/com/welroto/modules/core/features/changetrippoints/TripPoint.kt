/*
 * Pairs a string id and name with LatLng coordinates and parcels them. The writer stores id, name,
 * then coordinates, and the creator reads them back in that same fixed order.
 */
package com.welroto.modules.core.features.changetrippoints

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class TripPoint(
    val id: String,
    val name: String,
    val location: LatLng,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TripPoint> {
        override fun createFromParcel(parcel: Parcel): TripPoint {
            // Both strings are asserted non-null, so a null read throws instead of building a
            // point.
            return TripPoint(
                parcel.readString()!!,
                parcel.readString()!!,
                LatLng.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TripPoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The coordinates are written after both strings, matching the order in which
        // createFromParcel reads them.
        location.writeToParcel(out, 0)
    }
}
