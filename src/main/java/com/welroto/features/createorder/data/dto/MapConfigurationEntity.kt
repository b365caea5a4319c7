/*
 * Bundles map state for placing an order: marked places, a form height, route points and a
 * destination time, all parcelable. Each list is written as its size followed by its elements
 * written inline. createFromParcel reads the size first, then that many elements through the
 * element type's CREATOR.
 */
package com.welroto.features.createorder.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class MapConfigurationEntity(
        var points: MutableList<PlaceInfoEntity>,
        var formHeight: Float,
        var route: MutableList<LatLng>,
        var destinationTime: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(points.size)
        points.forEach { it.writeToParcel(dest, 0) }
        dest.writeFloat(formHeight)
        dest.writeInt(route.size)
        route.forEach { it.writeToParcel(dest, 0) }
        dest.writeLong(destinationTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapConfigurationEntity> {
            override fun newArray(size: Int) = arrayOfNulls<MapConfigurationEntity>(size)
            // Kotlin evaluates constructor arguments left to right, so the reads run in write
            // order. With 2 points and 3 route points, it reads the int 2, two places, a float,
            // the int 3, three LatLngs, and then the long.
            override fun createFromParcel(source: Parcel) =
                    MapConfigurationEntity(
                            (0 until source.readInt()).map {
                                PlaceInfoEntity.CREATOR.createFromParcel(source)
                            }.toMutableList(),
                            source.readFloat(),
                            (0 until source.readInt()).map {
                                LatLng.CREATOR.createFromParcel(source)
                            }.toMutableList(),
                            source.readLong()
                    )
        }
    }
}
