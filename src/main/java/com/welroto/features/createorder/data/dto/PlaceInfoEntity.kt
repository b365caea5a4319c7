/*
 * Pairs a place name with map coordinates and parcels them as a string followed by the LatLng
 * written inline.
 */
package com.welroto.features.createorder.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class PlaceInfoEntity(
        var name: String, var location: LatLng
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        location.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceInfoEntity> {
            override fun newArray(size: Int) = arrayOfNulls<PlaceInfoEntity>(size)
            // The LatLng is read straight through its CREATOR with no null marker, the same inline
            // form MapConfigurationEntity uses for its lists.
            override fun createFromParcel(source: Parcel) = PlaceInfoEntity(
                    source.readString()!!, LatLng.CREATOR.createFromParcel(source))
        }
    }
}
