/*
 * Holds the order page's payment choice, a cash or card type plus optional card details. It writes
 * them to a Parcel as the type's name, then a 1 or 0 presence marker, then the card data when the
 * marker is 1. The Parcel constructor reverses these steps. Its nested PaymentTypeDomain is a
 * separate enum from the one in PaymentDetailDomain, even though they share a name.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * 주문페이지 결제 정보
 *
 */
data class PaymentDomain(
        val paymentType: PaymentTypeDomain,
        val cardDetail: CardDetailDomain?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            PaymentTypeDomain.valueOf(parcel.readString()),
            if (parcel.readInt() != 0) CardDetailDomain.CREATOR.createFromParcel(parcel) else null
    ) {
    }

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

    companion object CREATOR : Parcelable.Creator<PaymentDomain> {
        override fun createFromParcel(parcel: Parcel): PaymentDomain {
            return PaymentDomain(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDomain?> {
            return arrayOfNulls(size)
        }
    }

    enum class PaymentTypeDomain {
        CASH,
        CARD
    }
}
