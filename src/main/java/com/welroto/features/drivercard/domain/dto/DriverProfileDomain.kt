/*
 * Holds a driver's profile, car details and blacklist and favourite flags as mutable fields with
 * defaults, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * every field in declaration order. CREATOR.createFromParcel reads the fields back positionally in
 * that same order, so any field added, removed or reordered must change both methods together.
 */
package com.welroto.features.drivercard.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class DriverProfileDomain(
    var avatar: String? = "",
    var isBlacklist: Boolean = false,
    var cabstationIcon: String? = "",
    var carBrand: String? = "",
    var carIcon: String? = "",
    var carModel: String? = "",
    var carNumber: String? = "",
    var isFavourite: Boolean = false,
    var id: Long = 0,
    var carYear: Int = 0,
    var message: String? = "",
    var name: String? = "",
    var phone: String? = "",
    var promocode: String = "",
    var surname: String? = "",
    var userNote: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        // Booleans are written as ints, 1 for true and 0 for false; the reader counts any nonzero
        // value as true.
        parcel.writeInt(if (isBlacklist) 1 else 0)
        parcel.writeString(cabstationIcon)
        parcel.writeString(carBrand)
        parcel.writeString(carIcon)
        parcel.writeString(carModel)
        parcel.writeString(carNumber)
        parcel.writeInt(if (isFavourite) 1 else 0)
        parcel.writeLong(id)
        parcel.writeInt(carYear)
        parcel.writeString(message)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(promocode)
        parcel.writeString(surname)
        parcel.writeString(userNote)
    }

    /**
     * Returns 0 because only strings and primitives are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverProfileDomain> {
        override fun createFromParcel(parcel: Parcel): DriverProfileDomain {
            // Arguments are positional and follow writeToParcel's order; for example, the second
            // read is the isBlacklist int. promocode is non-nullable and is written as a string,
            // so its read is forced non-null with !!.
            return DriverProfileDomain(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<DriverProfileDomain?> {
            return arrayOfNulls(size)
        }
    }
}
