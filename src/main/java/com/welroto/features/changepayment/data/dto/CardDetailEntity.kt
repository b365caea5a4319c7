/*
 * Data-layer card record that can be sent through a Parcel. The card type travels as its enum name
 * and is restored with valueOf.
 */
package com.welroto.features.changepayment.data.dto

import android.os.Parcel
import android.os.Parcelable

data class CardDetailEntity(
        val id: Int,
        val cardType: CardTypeEntity,
        val pan: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            CardTypeEntity.valueOf(parcel.readString()!!),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Writes the id, the type name and then the pan, which is the exact order the Parcel
        // constructor reads them.
        parcel.writeString(cardType.name)
        parcel.writeString(pan)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class CardTypeEntity {
        VISA,
        MASTERCARD,
        MAESTRO,
        MIR,
        UNDEFINED
    }

    companion object CREATOR : Parcelable.Creator<CardDetailEntity> {
        override fun createFromParcel(parcel: Parcel): CardDetailEntity {
            return CardDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<CardDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
