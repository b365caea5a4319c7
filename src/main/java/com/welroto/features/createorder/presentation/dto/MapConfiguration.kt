/*
 * Carries the map state (places, form height, route polyline and destination time) across Android
 * Parcel boundaries. writeToParcel and CREATOR.createFromParcel must stay in lockstep: each list
 * is written as its size followed by its elements, and the reader consumes the fields in exactly
 * the same order.
 */
package com.welroto.features.createorder.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * Configuration of a map.
 */
data class MapConfiguration(
    val points: List<PlaceInfo>,
    val formHeight: Float,
    val route: List<LatLng>,
    var destinationTime: Long
) : Parcelable {

    /** Whether the route was changed; not part of equality or parceling. */
    var isRouteChanged = false

    /**
     * Field order here defines the parcel layout, so reordering breaks createFromParcel. For
     * example, two points and three route points write int 2, two PlaceInfo records, a float, int
     * 3, three LatLng values and then a long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points.size)
        points.forEach { place -> place.writeToParcel(parcel, 0) }
        parcel.writeFloat(formHeight)
        parcel.writeInt(route.size)
        route.forEach { point -> point.writeToParcel(parcel, 0) }
        parcel.writeLong(destinationTime)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MapConfiguration> {
        override fun createFromParcel(parcel: Parcel): MapConfiguration {
            val points = mutableListOf<PlaceInfo>()
            // The range end readInt() is evaluated once, so the count is consumed before any
            // element is read.
            for (i in 0 until parcel.readInt()) {
                points.add(PlaceInfo.createFromParcel(parcel))
            }

            val formHeight = parcel.readFloat()

            val route = mutableListOf<LatLng>()
            for (i in 0 until parcel.readInt()) {
                route.add(LatLng.CREATOR.createFromParcel(parcel))
            }

            val time = parcel.readLong()

            return MapConfiguration(
                points = points,
                formHeight = formHeight,
                route = route,
                destinationTime = time
            )
        }

        override fun newArray(size: Int): Array<MapConfiguration?> = arrayOfNulls(size)
    }
}
