/*
 * Parcels one payment-method entry: its id, a cash or card type, optional card details and a
 * mutable selection flag. The type is written as its enum name and restored with valueOf. A
 * renamed or removed constant therefore makes valueOf throw when it reads parcels written under
 * the old name.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class PaymentDetailDomain(
        val paymentId: Int,
        val paymentType: PaymentTypeDomain,
        val cardDetail: CardDetailDomain?,
        var isSelected: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            PaymentTypeDomain.valueOf(parcel.readString()),
            if (parcel.readInt() != 0) CardDetailDomain.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentId)
        parcel.writeString(paymentType.name)
        // A 1 means card details follow and a 0 means none. This matches the conditional read in
        // the Parcel constructor.
        if (cardDetail != null) {
            parcel.writeInt(1)
            cardDetail.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The flag is written last, after the card block, because the constructor reads it last.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetailDomain> {
        override fun createFromParcel(parcel: Parcel): PaymentDetailDomain {
            return PaymentDetailDomain(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDetailDomain?> {
            return arrayOfNulls(size)
        }
    }

    enum class PaymentTypeDomain {
        CASH,
        CARD,
    }
}
