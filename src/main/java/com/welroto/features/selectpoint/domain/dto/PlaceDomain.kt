/*
 * Holds one place as a Parcelable value. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.welroto.features.selectpoint.domain.dto

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class PlaceDomain(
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
     * The fields must be read in exactly the order writeToParcel writes them. The first two
     * strings are asserted non-null, so a parcel holding a null id or name throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(PlaceDomain::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeId)
        parcel.writeString(placeName)
        parcel.writeString(placeSubName)
        parcel.writeParcelable(location, flags)
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isExact) 1 else 0)
        parcel.writeInt(if (isHistory) 1 else 0)
        parcel.writeString(searchType)
        parcel.writeString(typeObject)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceDomain> {
        override fun createFromParcel(parcel: Parcel): PlaceDomain {
            return PlaceDomain(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDomain?> {
            return arrayOfNulls(size)
        }
    }


}
