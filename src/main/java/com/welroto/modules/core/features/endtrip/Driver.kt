/*
 * Carries a driver's profile, car details, the user's note and the blacklist and favourite flags
 * between Android components. It does this by writing each field to a Parcel in a fixed order and
 * reading the fields back in that same order. The nullable manufacture year is sent as a presence
 * flag followed by the value, and booleans are sent as 1/0 ints.
 */
package com.welroto.modules.core.features.endtrip

import android.os.Parcel
import android.os.Parcelable

import com.welroto.modules.utils.InvalidValues

class Driver(
        val avatar : String? = null,
        val carBrand : String? = null,
        val carIcon : String? = null,
        val carModel : String? = null,
        val id: Long = InvalidValues.invalidLong,
        val manufactureYear : Int? = null,
        val firstName: String = "",
        val lastName: String? = null,
        var userNote : String? = null,
        val isBlackList : Boolean = false,
        val isFavorite : Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(carBrand)
        parcel.writeString(carIcon)
        parcel.writeString(carModel)
        parcel.writeLong(id)
        // A 1/0 marker comes before the year so the reader can tell null from a real value: 2015
        // is written as 1 then 2015, while null is written as just 0.
        if (manufactureYear != null){
            parcel.writeInt(1)
            parcel.writeInt(manufactureYear)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(userNote)
        parcel.writeInt(if (isBlackList) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Driver> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, so changing one side
         * alone shifts every later field. A null firstName comes back as an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = Driver(
                avatar = parcel.readString(),
                carBrand = parcel.readString(),
                carIcon = parcel.readString(),
                carModel = parcel.readString(),
                id = parcel.readLong(),
                manufactureYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                firstName = parcel.readString() ?: "",
                lastName = parcel.readString(),
                userNote = parcel.readString(),
                isBlackList = parcel.readInt() != 0,
                isFavorite = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Driver>(size)
    }
}
