/*
 * Pairs a payment type with optional card details. They are parcelled as the enum name, then a 1
 * or 0 marker and, only when 1, the card record.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val paymentType: PaymentType,
    val cardDetail: CardDetail?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant's name is stored rather than its ordinal, so reordering the enum does not
        // change what is read back.
        dest.writeString(paymentType.name)
        if (cardDetail != null) {
            dest.writeInt(1)
            cardDetail.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Payment> {
            // valueOf throws IllegalArgumentException for a name that is not a PaymentType
            // constant, so these names are part of the parcel format.
            override fun createFromParcel(`in`: Parcel) =
                Payment(
                    PaymentType.valueOf(`in`.readString()!!),
                    if (`in`.readInt() != 0) CardDetail.CREATOR.createFromParcel(`in`) else null
                )

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class PaymentType {
        CASH, CARD
    }
}
