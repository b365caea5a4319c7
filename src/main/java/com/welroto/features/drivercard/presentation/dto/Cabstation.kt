/*
 * Parcelable holder of an icon string with hand-written parceling; the single field is written and
 * read as one string.
 */
package com.welroto.features.drivercard.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class Cabstation(
    val icon: String?
) : Parcelable {
    /**
     * Reads the icon as writeToParcel wrote it; a null icon comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so Android finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Cabstation> {
        override fun createFromParcel(parcel: Parcel): Cabstation {
            return Cabstation(parcel)
        }

        override fun newArray(size: Int): Array<Cabstation?> {
            return arrayOfNulls(size)
        }
    }
}
