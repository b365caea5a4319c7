/*
 * Writes a ride's option set into an Android Parcel and rebuilds it from one. writeToParcel and
 * the CREATOR's createFromParcel must handle the fields in the same order. Flags go as ints, the
 * comment as a nullable string and the language list as a count followed by each entry. Both enums
 * go by constant name. The two nested enums have their own creators that read and write that same
 * name string.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain
import android.os.Parcelable

data class OptionsDomain(
    val isMyDrivers: Boolean,
    var comment: String?,
    var supportLanguages: List<LanguageDomain>,
    var childSeat: ChildSeatDomain,
    var hasPets: Boolean,
    var isLaneForTaxi: Boolean,
    var carType: CarTypeDomain,
    val optionsCounter: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; on read, any nonzero int counts as true.
        parcel.writeInt(if (isMyDrivers) 1 else 0)
        parcel.writeString(comment)
        // The size goes first so the reader knows how many entries follow; an empty list writes
        // only 0.
        parcel.writeInt(supportLanguages.size)
        supportLanguages.forEach { it.writeToParcel(parcel, 0) }
        // Writes the constant name, the same string ChildSeatDomain.writeToParcel writes, so
        // either reader can decode it.
        parcel.writeString(childSeat.name)
        parcel.writeInt(if (hasPets) 1 else 0)
        parcel.writeInt(if (isLaneForTaxi) 1 else 0)
        parcel.writeString(carType.name)
        parcel.writeInt(optionsCounter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsDomain> = object : Parcelable.Creator<OptionsDomain> {
            override fun createFromParcel(parcel: Parcel): OptionsDomain {
                // Arguments are read in constructor order, which matches the write order. A name
                // that matches no constant makes enumValueOf throw, and a null name fails at !!.
                return OptionsDomain(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    mutableListOf<LanguageDomain>().apply {
                        // Each createFromParcel call moves past one entry, so entries must be read
                        // one after another, exactly size times.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(LanguageDomain.CREATOR.createFromParcel(parcel))
                        }
                    },
                    enumValueOf<ChildSeatDomain>(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    enumValueOf<CarTypeDomain>(parcel.readString()!!),
                    parcel.readInt()
                )
            }
            // Parcel uses this to size arrays of this type; every slot starts as null.
            override fun newArray(size: Int): Array<OptionsDomain?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class ChildSeatDomain : Parcelable {
        BABY,
        CHILD,
        BOOSTER,
        NONE;

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChildSeatDomain> = object : Parcelable.Creator<ChildSeatDomain> {
                // Maps the string back to a constant by exact name, so renaming a constant makes
                // the old name fail to resolve.
                override fun createFromParcel(parcel: Parcel) = enumValueOf<ChildSeatDomain>(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<ChildSeatDomain>(size)
            }
        }
    }

    enum class CarTypeDomain : Parcelable {
        WAGON,
        NONE;

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CarTypeDomain> = object : Parcelable.Creator<CarTypeDomain> {
                override fun createFromParcel(parcel: Parcel) = enumValueOf<CarTypeDomain>(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<CarTypeDomain>(size)
            }
        }
    }
}
