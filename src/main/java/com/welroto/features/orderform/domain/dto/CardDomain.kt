/*
 * Holds the same card fields as CardDetailDomain but parcels them as id, then PAN, then the type
 * name, so the two classes' parcels cannot be read as each other. CREATOR rebuilds instances
 * through the parcel constructor.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class CardDomain(
    val id: Int,
    val pan: String?,
    val type: CardTypeDomain
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        CardTypeDomain.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pan)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * This enum is separate from CardDetailDomain.CardTypeDomain even though the constant names
     * match.
     */
    enum class CardTypeDomain {
        VISA,
        MASTERCARD,
        MAESTRO,
        MIR,
        UNDEFINED
    }

    companion object CREATOR : Parcelable.Creator<CardDomain> {
        override fun createFromParcel(parcel: Parcel): CardDomain {
            return CardDomain(parcel)
        }

        override fun newArray(size: Int): Array<CardDomain?> {
            return arrayOfNulls(size)
        }
    }
}
