/*
 * Describes one route waypoint as an address, a map coordinate and a passed flag. It parcels them
 * as a string, then LatLng's own parcel data, then the flag as an int.
 */
package com.welroto.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class WayPointEntity(val address: String,
                          val pointLocation: LatLng,
                          val isPassed: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(address)
        pointLocation.writeToParcel(parcel, 0)
        // The flag is stored as 1 or 0, and createFromParcel reads any non-zero int as true.
        parcel.writeInt(if (isPassed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WayPointEntity> =
            object : Parcelable.Creator<WayPointEntity> {
                override fun createFromParcel(parcel: Parcel): WayPointEntity {
                    // Arguments are evaluated left to right, matching the write order of address,
                    // coordinate, then flag; the !! throws if the address reads back null.
                    return WayPointEntity(
                        parcel.readString()!!,
                        LatLng.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<WayPointEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
