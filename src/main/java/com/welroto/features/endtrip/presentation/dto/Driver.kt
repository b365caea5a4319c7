/*
 * Describes a driver with car details, name, note and list flags, and writes and reads them
 * through a Parcel in one fixed order. The nullable manufacture year is preceded by a presence
 * int. A year of 2015 is written as 1 then 2015, and a missing year as a single 0.
 */
package com.welroto.features.endtrip.presentation.dto

import android.os.Parcel
import android.os.Parcelable

class Driver(
    val avatar: String?,
    val carBrand: String?,
    val carIcon: String?,
    val carModel: String?,
    val id: Long,
    val manufactureYear: Int?,
    val firstName: String,
    val lastName: String?,
    var userNote: String?,
    val isBlackList: Boolean,
    val isFavorite: Boolean

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(avatar)
            writeString(carBrand)
            writeString(carIcon)
            writeString(carModel)
            writeLong(id)
            manufactureYear?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(firstName)
            writeString(lastName)
            // userNote is a var, so the value written is whatever it holds when the object is
            // parcelled.
            writeString(userNote)
            writeInt(if (isBlackList) 1 else 0)
            writeInt(if (isFavorite) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Driver> {
        override fun createFromParcel(parcel: Parcel): Driver {
            // Arguments are positional, so their order must match the write sequence exactly. The
            // first name is read with a non-null assertion, so a null string in that slot throws
            // here.
            return Driver(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<Driver?> {
            return arrayOfNulls(size)
        }
    }
}
