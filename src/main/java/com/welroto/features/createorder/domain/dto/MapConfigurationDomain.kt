/*
 * Carries map points, a form height, a route polyline and a mutable destination time, and makes
 * them Parcelable by hand. writeToParcel and the Parcel constructor must mirror each other field
 * for field: each list as a count followed by its elements, with the scalars in between. Changing
 * one side without the other misaligns every later read.
 */
package com.welroto.features.createorder.domain.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class MapConfigurationDomain(
    val points: List<PlaceInfoDomain>,
    val formHeight: Float,
    val route: List<LatLng>,
    var destinationTime: Long
) : Parcelable {

    // Elements are read inline through their creators, without class names
    constructor(parcel: Parcel) : this(
        mutableListOf<PlaceInfoDomain>().apply {
            // This count is the one written by writeToParcel. For example, two points mean two
            // inline PlaceInfoDomain reads before the float.
            repeat(parcel.readInt()) {
                add(PlaceInfoDomain.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readFloat(),
        mutableListOf<LatLng>().apply {
            repeat(parcel.readInt()) {
                add(LatLng.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points.size)
        points.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeFloat(formHeight)
        parcel.writeInt(route.size)
        route.forEach { it.writeToParcel(parcel, 0) }
        // destinationTime is a var, so this writes whatever value it holds at the moment of
        // parcelling.
        parcel.writeLong(destinationTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapConfigurationDomain> {
        override fun createFromParcel(parcel: Parcel): MapConfigurationDomain {
            return MapConfigurationDomain(parcel)
        }

        override fun newArray(size: Int): Array<MapConfigurationDomain?> {
            return arrayOfNulls(size)
        }
    }
}
