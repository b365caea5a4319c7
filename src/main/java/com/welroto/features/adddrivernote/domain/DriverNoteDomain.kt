/*
 * Carries a driver id and an optional note through an Android Parcel. The Parcel constructor must
 * read the fields in the same order that writeToParcel writes them.
 */
package com.welroto.features.adddrivernote.domain

import android.os.Parcel
import android.os.Parcelable

data class DriverNoteDomain(val driverId: Long, val note: String?) : Parcelable {
    /**
     * Reads the long id first, then the nullable note string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(driverId)
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverNoteDomain> {
        override fun createFromParcel(parcel: Parcel): DriverNoteDomain {
            return DriverNoteDomain(parcel)
        }

        override fun newArray(size: Int): Array<DriverNoteDomain?> {
            return arrayOfNulls(size)
        }
    }
}
