/*
 * Holds a payment method with its id, cash or card type, and optional card details, and parcels
 * them with the nested CardDetail written inline.
 */
package com.welroto.modules.core.features.changepayment

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val paymentId: Int,
    val paymentType: PaymentType,
    val cardDetail: CardDetail?
) : Parcelable {

    /**
     * The third argument mirrors the flag written below: a nonzero int means a CardDetail follows
     * in the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        enumValueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) CardDetail.createFromParcel(parcel) else null
    )

    enum class PaymentType {
        CASH,
        CARD
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentId)
        parcel.writeString(paymentType.name)
        // A 1 precedes the inlined card, and a lone 0 marks that there is none. A cash payment
        // without a card is therefore written as its id, "CASH", then 0.
        cardDetail?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
