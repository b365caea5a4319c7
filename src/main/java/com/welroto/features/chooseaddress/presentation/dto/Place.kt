/*
 * Carries one selectable place, with an optional location and favorite, exact and history flags,
 * and flattens itself into a Parcel so it can be passed between Android components. writeToParcel
 * and CREATOR.createFromParcel must handle the same nine fields in the same order, because a
 * Parcel stores values by position, not by name.
 */
package com.welroto.features.chooseaddress.presentation.dto

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class Place(
        val placeId: String,
        val placeName: String,
        val placeSubName: String?,
        var location: Location?,
        var isFavorite: Boolean,
        val isExact: Boolean,
        val isHistory: Boolean,
        val searchType: String?,
        val typeObject: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Place> {
            // Reads the fields in the order they were written and asserts that the two leading
            // strings are non-null. Each boolean comes back true for any nonzero int, so the 1
            // written for true reads back as true.
            override fun createFromParcel(parcel: Parcel) =
                    Place(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString(),
                            parcel.readParcelable(Place::class.java.classLoader),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<Place>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(placeId)
            writeString(placeName)
            writeString(placeSubName)
            writeParcelable(location, flags)
            writeInt(if (isFavorite) 1 else 0)
            writeInt(if (isExact) 1 else 0)
            writeInt(if (isHistory) 1 else 0)
            writeString(searchType)
            writeString(typeObject)
        }
    }
}
