/*
 * Pairs a driver id with an optional note for passing through a Parcel, written as a long then a
 * string and read back in that order.
 */
package com.welroto.modules.core.features.adddrivernote

import android.os.Parcel
import android.os.Parcelable

data class DriverNote(val driverId: Long, val note: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    /**
     * writeString and readString carry a null note through, so no presence flag is needed here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(driverId)
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverNote> {
        override fun createFromParcel(parcel: Parcel): DriverNote {
            return DriverNote(parcel)
        }

        override fun newArray(size: Int): Array<DriverNote?> {
            return arrayOfNulls(size)
        }
    }
}
