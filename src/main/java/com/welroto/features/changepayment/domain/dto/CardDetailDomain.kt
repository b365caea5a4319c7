/*
 * Domain-layer copy of the card record, parcelled field for field like CardDetailEntity.
 * PaymentDetailDomain nests it by calling its writeToParcel and createFromParcel directly.
 */
package com.welroto.features.changepayment.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class CardDetailDomain(
    val id: Int,
    val cardType: CardTypeDomain,
    val pan: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        CardTypeDomain.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cardType.name)
        parcel.writeString(pan)
    }

    override fun describeContents() = 0

    enum class CardTypeDomain {
        VISA,
        MASTERCARD,
        MAESTRO,
        MIR,
        UNDEFINED
    }

    companion object CREATOR : Parcelable.Creator<CardDetailDomain> {
        override fun createFromParcel(parcel: Parcel): CardDetailDomain {
            return CardDetailDomain(parcel)
        }

        override fun newArray(size: Int): Array<CardDetailDomain?> {
            return arrayOfNulls(size)
        }
    }
}
