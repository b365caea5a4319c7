/*
 * Parcelable payment card holding an id, a nullable pan and a type. The fields are written as an
 * int, a string and the enum's name, and are read back in that same order.
 */
package com.welroto.modules.core.features.addcard

import android.os.Parcel
import android.os.Parcelable

data class Card(
    val id: Int,
    val pan: String?,
    val type: CardType
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order. A null type name fails the !! check, and an unknown
     * name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        CardType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pan)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }


    enum class CardType {
        VISA,
        MASTERCARD,
        MAESTRO,
        MIR,
        UNDEFINED
    }

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(parcel)
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
