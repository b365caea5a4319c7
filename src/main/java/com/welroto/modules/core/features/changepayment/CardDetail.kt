/*
 * Describes a saved card by id, type and optional pan, and parcels them as an int, the enum name
 * and a string, read back in the same order.
 */
package com.welroto.modules.core.features.changepayment

import android.os.Parcel
import android.os.Parcelable

data class CardDetail(
    val id: Int,
    val cardType: CardType,
    val pan: String?
) : Parcelable {

    /**
     * The type travels by name: "VISA" maps back to VISA. If a parcel holds a name with no
     * matching constant, enumValueOf throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        enumValueOf(parcel.readString()!!),
        parcel.readString()
    )

    enum class CardType {
        VISA,
        MASTERCARD,
        MAESTRO,
        MIR,
        UNDEFINED
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cardType.name)
        parcel.writeString(pan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardDetail> {
        override fun createFromParcel(parcel: Parcel): CardDetail {
            return CardDetail(parcel)
        }

        override fun newArray(size: Int): Array<CardDetail?> {
            return arrayOfNulls(size)
        }
    }
}
