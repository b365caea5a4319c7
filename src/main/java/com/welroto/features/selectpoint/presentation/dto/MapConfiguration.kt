/*
 * Holds a map camera location and zoom level so they can travel through an Android Parcel. The
 * location is written first and the zoom second, and the Parcel constructor reads them back in
 * that same order through the CREATOR companion.
 */
package com.welroto.features.selectpoint.presentation.dto

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class MapConfiguration(var cameraLocation: Location, var zoom: Float) : Parcelable {
    /**
     * Reads must follow the write order. The non-null assertion throws if the parcel yields no
     * location.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MapConfiguration::class.java.classLoader)!!,
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cameraLocation, flags)
        parcel.writeFloat(zoom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapConfiguration> {
        override fun createFromParcel(parcel: Parcel): MapConfiguration {
            return MapConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<MapConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
