/*
 * Packs a driver's id, favourite and blacklist flags and optional note into a Parcel so it can be
 * passed between Android components; createFromParcel rebuilds it field by field in the order
 * writeToParcel wrote them.
 */
package com.welroto.modules.core.features.drivercard

import android.os.Parcel
import android.os.Parcelable

/**
 * @param id - Driver ID.
 * @param isFavourite - Driver in favorite list.
 * @param isBlacklist - Driver in black list.
 * @param userNote - Note about driver.
 **/
data class Driver(val id: Long,
                  val isFavourite: Boolean,
                  val isBlacklist: Boolean,
                  val userNote: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Each flag is stored as 1 or 0 and is read back as true when nonzero.
        parcel.writeInt(if (isFavourite) 1 else 0)
        parcel.writeInt(if (isBlacklist) 1 else 0)
        // userNote may be null; writeString and readString carry null through unchanged.
        parcel.writeString(userNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Driver> {
        override fun createFromParcel(parcel: Parcel): Driver {
            return Driver(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Driver?> {
            return arrayOfNulls(size)
        }
    }
}
