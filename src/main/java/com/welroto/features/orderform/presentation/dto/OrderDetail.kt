/*
 * Collects what was chosen for an order: route points, an optional future trip time, payment,
 * options, an optional promo code and a future-ride flag. All of it is flattened into a Parcel.
 * writeToParcel and the parcel constructor walk the fields in the same order. The point list is
 * preceded by its count and the promo code by a presence flag, while nested objects write and read
 * themselves.
 */
package com.welroto.features.orderform.presentation.dto

import android.os.Parcel
import android.os.Parcelable

import com.welroto.modules.core.features.orderform.Payment
import com.welroto.modules.core.features.orderform.PlaceInfo
import com.welroto.modules.core.features.orderform.PromoCode

import java.util.Date

data class OrderDetail(val points: List<PlaceInfo>,
                       val futureTripTime: Date?,
                       val payment: Payment,
                       val options: OrderOptions,
                       val promoCode: PromoCode?,
                       val isFutureRideConfiguration: Boolean): Parcelable {
    constructor(parcel: Parcel) : this(
            mutableListOf<PlaceInfo>().apply { for (index in 0 until parcel.readInt()) { add(PlaceInfo.CREATOR.createFromParcel(parcel)) } },
            parcel.readSerializable() as Date?,
            Payment.CREATOR.createFromParcel(parcel),
            OrderOptions.createFromParcel(parcel),
            if (parcel.readInt() != 0) PromoCode.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points.size)
        points.forEach { it.writeToParcel(parcel, 0) }
        // Date is Serializable, so it goes through writeSerializable, which also accepts null. The
        // reader casts the result back to Date?.
        parcel.writeSerializable(futureTripTime)
        payment.writeToParcel(parcel, 0)
        options.writeToParcel(parcel, 0)
        if (promoCode != null) {
            parcel.writeInt(1)
            promoCode.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The flag travels as 1/0, and any nonzero value reads back as true.
        parcel.writeInt(if (isFutureRideConfiguration) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetail> {
        override fun createFromParcel(parcel: Parcel): OrderDetail {
            return OrderDetail(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
