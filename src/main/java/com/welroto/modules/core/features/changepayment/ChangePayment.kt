/*
 * Bundles an order id with the chosen Payment for a Parcel. The payment's fields are written
 * inline directly after the order id.
 */
package com.welroto.modules.core.features.changepayment

import android.os.Parcel
import android.os.Parcelable

data class ChangePayment(
    val orderId: Long,
    val payment: Payment
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        Payment.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        // The Payment is written inline with no class name before it, so the constructor must read
        // it at this exact position with Payment.createFromParcel.
        payment.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangePayment> {
        override fun createFromParcel(parcel: Parcel): ChangePayment {
            return ChangePayment(parcel)
        }

        override fun newArray(size: Int): Array<ChangePayment?> {
            return arrayOfNulls(size)
        }
    }
}
