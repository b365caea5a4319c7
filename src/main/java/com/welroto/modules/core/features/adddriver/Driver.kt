/*
 * Carries a driver's profile and car details through an Android Parcel. writeToParcel writes each
 * property in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.welroto.modules.core.features.adddriver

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
    var userNote: String?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering or adding a
     * field on one side only would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        // A presence flag precedes the optional manufacture year
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(carBrand)
        parcel.writeString(carIcon)
        parcel.writeString(carModel)
        parcel.writeLong(id)
        // Parcel has no nullable int, so a flag comes first: a year of 2015 is written as 1 then
        // 2015, and null is written as a lone 0.
        if (manufactureYear != null) {
            parcel.writeInt(1)
            parcel.writeInt(manufactureYear)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(userNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform looks up the companion named CREATOR to rebuild Driver instances and arrays of
     * them.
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
