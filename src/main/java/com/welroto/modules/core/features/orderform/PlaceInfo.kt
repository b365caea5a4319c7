/*
 * Names a place and its coordinates, and parcels them as the name string followed by the LatLng's
 * own parcel form.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class PlaceInfo(
    var name: String,
    var location: LatLng
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            location.writeToParcel(dest, 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceInfo> {
            // Reads the name before the LatLng, matching the write order; the two sets of values
            // cannot be told apart by position alone.
            override fun createFromParcel(`in`: Parcel): PlaceInfo =
                PlaceInfo(name = `in`.readString()!!, location = LatLng.CREATOR.createFromParcel(`in`))

            override fun newArray(size: Int): Array<PlaceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
