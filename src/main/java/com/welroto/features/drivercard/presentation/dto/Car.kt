/*
 * Parcelable car details with hand-written parceling; the reading constructor must mirror
 * writeToParcel field by field.
 */
package com.welroto.features.drivercard.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class Car(
    val icon: String?,
    val number: String?,
    val name: String?,
    val year: Int
) : Parcelable {
    /**
     * Reads in write order: icon, number and name as strings, then year as an int. Changing one
     * side without the other shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(number)
        parcel.writeString(name)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so Android finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Car> {
        override fun createFromParcel(parcel: Parcel): Car {
            return Car(parcel)
        }

        override fun newArray(size: Int): Array<Car?> {
            return arrayOfNulls(size)
        }
    }
}
