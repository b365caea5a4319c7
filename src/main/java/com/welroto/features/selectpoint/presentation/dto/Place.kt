/*
 * Carries a selectable place through an Android Parcel: its ids, names, optional location and
 * flags. writeToParcel emits fields in declaration order, and the Parcel constructor reads them
 * back in exactly that order, so adding or reordering a property needs matching edits in both.
 */
package com.welroto.features.selectpoint.presentation.dto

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
    /**
     * The first two strings are asserted non-null, so a parcel holding null there throws. The
     * location and the remaining strings may come back null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readParcelable(Place::class.java.classLoader),
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt() != 0,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(placeId)
        writeString(placeName)
        writeString(placeSubName)
        writeParcelable(location, flags)
        // Booleans are stored as ints, with true written as 1; on reading, any non-zero int
        // becomes true.
        writeInt((if (isFavorite) 1 else 0))
        writeInt((if (isExact) 1 else 0))
        writeInt((if (isHistory) 1 else 0))
        writeString(searchType)
        writeString(typeObject)
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(source: Parcel): Place = Place(source)
        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }

}
