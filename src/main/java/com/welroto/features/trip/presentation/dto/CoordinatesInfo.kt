/*
 * Carries the driver's position, arrival distance and time, a list of PlaceInfo points and a
 * bearing, and can be sent through a Parcel. writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.welroto.features.trip.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class CoordinatesInfo(
    val driverLocation: LatLng,
    val arrivalDistance: Long,
    val arrivalTime: Long,
    val points: List<PlaceInfo>,
    val bearing: Float
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CoordinatesInfo> {
        /**
         * Read order: LatLng, two longs, a count-prefixed point list, then the bearing float.
         */
        override fun createFromParcel(parcel: Parcel) = CoordinatesInfo(
    LatLng.CREATOR.createFromParcel(parcel),
    parcel.readLong(),
    parcel.readLong(),
    mutableListOf<PlaceInfo>().apply {
        // The int read here is the size written before the points, so it decides how many
        // PlaceInfo entries are read. For example, 3 reads three points before the bearing.
        repeat(parcel.readInt()) {
            add(PlaceInfo.createFromParcel(parcel))
        }
    },
    parcel.readFloat()
    )

        override fun newArray(size: Int): Array<CoordinatesInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        driverLocation.writeToParcel(parcel, 0)
        parcel.writeLong(arrivalDistance)
        parcel.writeLong(arrivalTime)

        // The size must come before the elements so the reader knows how many to read; leaving it
        // out would make the reader misread the points and the bearing.
        parcel.writeInt(points.size)
        points.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeFloat(bearing)
    }
}
