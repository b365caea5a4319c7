/*
 * Holds a driver's profile and car details, the rider's note and the blacklist and favourite
 * flags, and moves them through Android parcels. writeToParcel and the Parcel constructor walk all
 * eleven fields in the same order, so a change on one side must be mirrored on the other. Only
 * userNote can be reassigned after construction.
 */
package com.welroto.features.endtrip.domain.dto

import android.os.Parcel
import android.os.Parcelable
import com.welroto.modules.utils.InvalidValues

class DriverDomain(
    val avatar: String? = null,
    val carBrand: String? = null,
    val carIcon: String? = null,
    val carModel: String? = null,
    val id: Long = InvalidValues.invalidLong,
    val manufactureYear: Int? = -1,
    val firstName: String = "",
    val lastName: String? = null,
    var userNote: String? = null,
    val isBlackList: Boolean = false,
    val isFavorite: Boolean = false
): Parcelable {
    /**
     * If firstName is read back as null, it becomes an empty string because the property is
     * non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if(parcel.readInt() != 0){
            parcel.readInt()
        }else{
            null
        },
        parcel.readString()?:"",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(carBrand)
        parcel.writeString(carIcon)
        parcel.writeString(carModel)
        parcel.writeLong(id)
        // For example, a year of 2015 is written as 1 then 2015, and null as a single 0. Either
        // way, the string reads that follow stay aligned.
        if(manufactureYear!=null){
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverDomain> {
        override fun createFromParcel(parcel: Parcel): DriverDomain {
            return DriverDomain(parcel)
        }

        override fun newArray(size: Int): Array<DriverDomain?> {
            return arrayOfNulls(size)
        }
    }
}
