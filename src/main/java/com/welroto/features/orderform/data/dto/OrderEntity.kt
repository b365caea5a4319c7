/*
 * Carries a ride order across Android Parcels: route points, an optional future trip time,
 * payment, options, an optional promo code and a departure-changed flag. The secondary constructor
 * reads the fields in exactly the order writeToParcel writes them, and each nested entity reads
 * and writes its own section in turn. Any field that is added or reordered must change both sides
 * together.
 */
package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class OrderEntity(
    var points: List<PlaceInfoEntity>,
    var futureTripTime: Date?,
    var payment: PaymentEntity,
    var options: OptionsEntity,
    var promoCode: PromoCodeEntity?,
    var isDeparturePlaceChangeByUser: Boolean
) : Parcelable {

    /**
     * Rebuilds the order from a parcel. List(n) reads the count first, so a written size of 2
     * yields exactly two place reads before the date is read.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { PlaceInfoEntity.createFromParcel(parcel) },
        parcel.readSerializable() as Date?,
        PaymentEntity.createFromParcel(parcel),
        OptionsEntity.CREATOR.createFromParcel(parcel),
        // A leading int flag marks whether a promo code follows
        if (parcel.readInt() != 0) PromoCodeEntity.createFromParcel(parcel) else null,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points.size)
        for (point in points) {
            point.writeToParcel(parcel, 0)
        }
        parcel.writeSerializable(futureTripTime)
        payment.writeToParcel(parcel, 0)
        options.writeToParcel(parcel, 0)
        val promo = promoCode
        if (promo != null) {
            parcel.writeInt(1)
            promo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderEntity> {
        override fun createFromParcel(parcel: Parcel): OrderEntity {
            return OrderEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
