/*
 * Parcels a payment choice, cash or card, with optional card details. The type is stored by enum
 * name, then an int flag of 1 or 0 tells the reader whether card details follow.
 */
package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

data class PaymentEntity(
    val paymentType: PaymentTypeEntity,
    val cardDetail: CardDetailEntity?
) :
    Parcelable {

    enum class PaymentTypeEntity {
        CASH, CARD
    }

    /**
     * valueOf throws if the stored name matches no constant, and the !! throws if the string was
     * null, so the parcel must come from writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        PaymentTypeEntity.valueOf(parcel.readString()!!),
        // A leading int flag marks whether card details follow
        if (parcel.readInt() != 0) CardDetailEntity.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType.name)
        if (cardDetail != null) {
            parcel.writeInt(1)
            cardDetail.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentEntity> {
        override fun createFromParcel(parcel: Parcel): PaymentEntity {
            return PaymentEntity(parcel)
        }

        override fun newArray(size: Int): Array<PaymentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
