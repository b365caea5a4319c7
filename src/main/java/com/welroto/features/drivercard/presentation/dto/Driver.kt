/*
 * Parcelable driver card of six nullable strings, so it can travel inside a Bundle or an Intent.
 * writeToParcel and the Parcel constructor must list the properties in the same order, because a
 * Parcel stores values by position and not by name. A property added to one of them must be added
 * at the matching position in the other.
 */
package com.welroto.features.drivercard.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class Driver(
    val avatar: String?,
    val slogan: String?,
    val promocode: String?,
    val name: String?,
    val surname: String?,
    val id: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(slogan)
        parcel.writeString(promocode)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Android reads
     * when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<Driver> {
        override fun createFromParcel(parcel: Parcel): Driver {
            return Driver(parcel)
        }

        override fun newArray(size: Int): Array<Driver?> {
            return arrayOfNulls(size)
        }
    }
}
