/*
 * Holds the order-form preferences and parcels them field by field. Enums are stored by name and
 * booleans as 1/0 ints. The language list is written as a count followed by each Language's fields
 * inline, and createFromParcel reads everything back in the same sequence.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

data class Options(
        val isMyDrivers: Boolean,
        val comment: String?,
        val supportLanguages: List<Language>,
        val childSeat: ChildSeat,
        val hasPets: Boolean,
        val isLaneForTaxi: Boolean,
        val carType: CarType
) : Parcelable {
    enum class ChildSeat {
        BABY,
        CHILD,
        BOOSTER,
        NONE
    }


    enum class CarType {
        WAGON,
        NONE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isMyDrivers) 1 else 0)
        parcel.writeString(this.comment)
        // The count must come before the entries so the reader knows how many Language records to
        // consume; an empty list writes just 0.
        parcel.writeInt(this.supportLanguages.size)
        this.supportLanguages.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(this.childSeat.name)
        parcel.writeInt(if (this.hasPets) 1 else 0)
        parcel.writeInt(if (this.isLaneForTaxi) 1 else 0)
        parcel.writeString(this.carType.name)
    }

    companion object CREATOR : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            val isMyDrivers = parcel.readInt() != 0
            val comment = parcel.readString()
            val langSize = parcel.readInt()
            val languages = ArrayList<Language>(langSize)
            // Each Language consumes exactly two strings, which leaves the parcel positioned at
            // the child-seat name for the next read.
            repeat(langSize) {
                languages.add(Language.CREATOR.createFromParcel(parcel))
            }
            // Throws IllegalArgumentException if the parcel holds a name that is not a ChildSeat
            // constant; the car type read below behaves the same way.
            val childSeat = ChildSeat.valueOf(parcel.readString())
            val hasPets = parcel.readInt() != 0
            val isLaneForTaxi = parcel.readInt() != 0
            val carType = CarType.valueOf(parcel.readString())
            return Options(isMyDrivers, comment, languages, childSeat, hasPets, isLaneForTaxi, carType)
        }

        override fun newArray(size: Int) = arrayOfNulls<Options>(size)
    }
}
