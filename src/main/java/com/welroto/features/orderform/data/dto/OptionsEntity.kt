package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Bundles an order's ride options into one Parcelable, with nested Parcelable enums for child seat
 * and car type. writeToParcel writes booleans as 1/0 ints, enums by name, and the languages as a
 * count followed by each LanguageEntity's own fields. The Parcel constructor reads that exact
 * sequence back, using the companion's list reader for the languages, so a change to either side
 * must be mirrored on the other.
 */
data class OptionsEntity(
    val isMyDrivers: Boolean,
    var comment: String?,
    val supportLanguages: List<LanguageEntity>,
    var childSeat: ChildSeatEntity,
    val hasPets: Boolean,
    val isLaneForTaxi: Boolean,
    val carType: CarTypeEntity
) : Parcelable {

    constructor(parcel: Parcel) : this(
        isMyDrivers = parcel.readInt() != 0,
        comment = parcel.readString(),
        supportLanguages = getUnparceledSupportLanguages(parcel),
        childSeat = ChildSeatEntity.valueOf(parcel.readString()!!),
        hasPets = parcel.readInt() != 0,
        isLaneForTaxi = parcel.readInt() != 0,
        carType = CarTypeEntity.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isMyDrivers) 1 else 0)
            writeString(comment)
            // The count goes first so the reader knows how many entries follow; two languages
            // write 2, then code, name, code, name.
            writeInt(supportLanguages.size)
            supportLanguages.forEach {
                // Items carry no null marker or type tag, so the reader has to call
                // LanguageEntity.CREATOR directly for each one.
                it.writeToParcel(this, 0)
            }
            writeString(childSeat.name)
            writeInt(if (hasPets) 1 else 0)
            writeInt(if (isLaneForTaxi) 1 else 0)
            writeString(carType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionsEntity> {
        override fun createFromParcel(parcel: Parcel): OptionsEntity {
            return OptionsEntity(parcel)
        }

        override fun newArray(size: Int): Array<OptionsEntity?> {
            return arrayOfNulls(size)
        }

        // Reads a size-prefixed list of languages
        private fun getUnparceledSupportLanguages(parcel: Parcel): List<LanguageEntity> {
            val size = parcel.readInt()
            val supportLanguages = mutableListOf<LanguageEntity>()
            // A count of zero, or a negative count, runs no iterations and yields an empty list.
            repeat(size) {
                supportLanguages.add(LanguageEntity.CREATOR.createFromParcel(parcel))
            }
            return supportLanguages
        }
    }

    enum class ChildSeatEntity : Parcelable {
        BABY,
        CHILD,
        BOOSTER,
        NONE;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ChildSeatEntity> {
            override fun createFromParcel(parcel: Parcel): ChildSeatEntity {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChildSeatEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class CarTypeEntity : Parcelable {
        WAGON,
        NONE;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<CarTypeEntity> {
            override fun createFromParcel(parcel: Parcel): CarTypeEntity {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CarTypeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
