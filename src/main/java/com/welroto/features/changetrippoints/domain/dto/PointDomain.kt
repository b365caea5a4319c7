/*
 * Defines an immutable point with an id, a name and map coordinates that can pass through an
 * Android Parcel. writeToParcel writes the id, the name and then the LatLng in its own parcel
 * form, and createFromParcel reads them back in that order.
 */
package com.welroto.features.changetrippoints.domain.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class PointDomain(
    val id: String,
    val name: String,
    val location: LatLng
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        location.writeToParcel(dest, 0)
    }

    companion object CREATOR : Parcelable.Creator<PointDomain> {
        override fun createFromParcel(`in`: Parcel): PointDomain {
            return PointDomain(
                `in`.readString()!!,
                `in`.readString()!!,
                LatLng.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<PointDomain?> {
            return arrayOfNulls(size)
        }

    }
}
