/*
 * Holds the options chosen on the order form and makes them Parcelable by hand. writeToParcel
 * writes each field in a fixed order, and CREATOR.createFromParcel reads them back in exactly that
 * order. The language list goes as a count followed by each Language's own record. Enums travel as
 * their constant names.
 */
package com.welroto.features.orderform.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import com.welroto.modules.core.features.orderform.Language
import com.welroto.modules.core.features.orderform.Options

data class OrderOptions(
    val isMyDrivers: Boolean,
    val comment: String?,
    val supportLanguages: List<Language>,
    val childSeat: Options.ChildSeat,
    val hasPets: Boolean,
    val isLaneForTaxi: Boolean,
    val carType: Options.CarType,
    val optionsCounter: Int
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel reads are positional, so this write order must match createFromParcel step for step.
     * Booleans are written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isMyDrivers) 1 else 0)
        parcel.writeString(comment)

        val langSize = supportLanguages.size

        // The size goes first so the reader knows how many Language records follow. For example,
        // two languages write 2 and then two records.
        parcel.writeInt(langSize)
        supportLanguages.forEach {
            it.writeToParcel(parcel, 0)
        }

        // The enum is stored by name, so renaming a constant stops older parcels from being read.
        parcel.writeString(childSeat.name)
        parcel.writeInt(if (hasPets) 1 else 0)
        parcel.writeInt(if (isLaneForTaxi) 1 else 0)
        parcel.writeString(carType.name)
        parcel.writeInt(optionsCounter)
    }

    companion object CREATOR : Parcelable.Creator<OrderOptions> {
        override fun createFromParcel(parcel: Parcel): OrderOptions {
            val isDrivers = parcel.readInt() != 0
            val comment = parcel.readString()

            // The count read here sets the initial capacity and the number of Language reads. A
            // count of 0 gives an empty list.
            val langSize = parcel.readInt()
            val languages = ArrayList<Language>(langSize)

            repeat(langSize) {
                languages.add(Language.CREATOR.createFromParcel(parcel) as Language)
            }

            // Here valueOf throws IllegalArgumentException for an unknown name, and !! throws if
            // the stored string is null.
            val childSeat = Options.ChildSeat.valueOf(parcel.readString()!!)
            val hasPets = parcel.readInt() != 0
            val isLaneForTaxi = parcel.readInt() != 0
            val carType = Options.CarType.valueOf(parcel.readString()!!)
            val count = parcel.readInt()

            return OrderOptions(isDrivers, comment, languages, childSeat, hasPets, isLaneForTaxi, carType, count)
        }

        override fun newArray(size: Int): Array<OrderOptions?> {
            return arrayOfNulls(size)
        }
    }
}
