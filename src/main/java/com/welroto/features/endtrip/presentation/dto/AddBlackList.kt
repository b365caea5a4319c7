/*
 * Holds a driver, a numeric reason code and an optional message, and flattens them into a Parcel
 * and back. The outer writer puts an int flag before the nested Driver's fields, so a null driver
 * costs one int. The outer creator reads that flag, hands the same parcel to Driver.CREATOR, and
 * then reads the code and the message. Both sides must keep the same field order, because a parcel
 * carries no field names.
 */
package com.welroto.features.endtrip.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class AddBlackList(
    var driver: Driver? = null,
    var reasonCode: Int = 0,
    var message: String? = null
) : Parcelable {

    data class Driver(
        var avatar: String? = null,
        var isBlacklist: Boolean = false,
        var isFavorite: Boolean = false,
        var id: Long = 0,
        var name: String? = null,
        var surname: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatar)
            // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            parcel.writeInt(if (isBlacklist) 1 else 0)
            parcel.writeInt(if (isFavorite) 1 else 0)
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeString(surname)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Driver> {
            override fun createFromParcel(parcel: Parcel): Driver {
                return Driver(
                    avatar = parcel.readString(),
                    isBlacklist = parcel.readInt() != 0,
                    isFavorite = parcel.readInt() != 0,
                    id = parcel.readLong(),
                    name = parcel.readString(),
                    surname = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Driver?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker followed by the driver's own fields
        val driver = this.driver
        if (driver != null) {
            parcel.writeInt(1)
            // The nested driver writes into the same parcel right after the flag, so
            // Driver.CREATOR must consume exactly these six values before reasonCode is read.
            driver.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(reasonCode)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddBlackList> {
        override fun createFromParcel(parcel: Parcel): AddBlackList {
            return AddBlackList(
                driver = if (parcel.readInt() != 0) Driver.CREATOR.createFromParcel(parcel) else null,
                reasonCode = parcel.readInt(),
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddBlackList?> {
            return arrayOfNulls(size)
        }
    }
}
