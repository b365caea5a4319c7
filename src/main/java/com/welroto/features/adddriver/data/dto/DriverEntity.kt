/*
 * Carries driver and car details as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the secondary constructor reads them back in exactly that order. Adding, removing or
 * reordering a field means changing both sides together; otherwise later reads pick up the wrong
 * values.
 */
package com.welroto.features.adddriver.data.dto

import android.os.Parcel
import android.os.Parcelable

data class DriverEntity (
        val avatar: String?,

        val carBrand: String?,

        val carIcon: String?,

        val carModel: String?,

        val id: Long,

        val manufactureYear: Int?,

        val firstName: String,

        val lastName: String?,

        var description: String?
        ) : Parcelable {
        // manufactureYear is stored as a presence flag followed by the value
        constructor(p: Parcel) : this(p.readString(), p.readString(), p.readString(), p.readString(), p.readLong(), if (p.readInt() != 0) p.readInt() else null, requireNotNull(p.readString()), p.readString(), p.readString())

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
                writeString(avatar)
                writeString(carBrand)
                writeString(carIcon)
                writeString(carModel)
                writeLong(id)
                // For example, 2015 is written as 1 then 2015. A null year writes only 0, which
                // the reader takes as absent without reading a second int.
                if (manufactureYear != null) {
                        writeInt(1)
                        writeInt(manufactureYear)
                } else {
                        writeInt(0)
                }
                // firstName must not be null here, because the reading constructor rejects a null
                // with requireNotNull.
                writeString(firstName)
                writeString(lastName)
                writeString(description)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android
         * uses to unparcel DriverEntity.
         */
        companion object CREATOR : Parcelable.Creator<DriverEntity> {
                override fun createFromParcel(parcel: Parcel) = DriverEntity(parcel)
                override fun newArray(size: Int): Array<DriverEntity?> = arrayOfNulls(size)
        }
}
