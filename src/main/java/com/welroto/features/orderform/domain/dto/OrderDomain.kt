/*
 * Carries a full order through an Android Parcel: its route points, an optional future trip time,
 * the payment, the options, an optional promo code and a flag for whether the user changed the
 * departure place. A Parcel stores no field names, so writeToParcel and the Parcel constructor
 * must handle fields in exactly the same order. CREATOR.createFromParcel passes each parcel to
 * that constructor.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Date

/**
 * 주문 상세 정보.
 */
data class OrderDomain(
        val points: List<PlaceInfoDomain>,
        val futureTripTime: Date?,
        var payment: PaymentDomain,
        val options: OptionsDomain,
        val promoCode: PromoCodeDomain?,
        val isDeparturePlaceChangeByUser: Boolean
) : Parcelable {
    /**
     * The point count is read first and then that many PlaceInfoDomain entries are read, so a
     * count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { count ->
                ArrayList<PlaceInfoDomain>(count).apply {
                    repeat(count) { add(PlaceInfoDomain.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readSerializable() as Date?,
            PaymentDomain.CREATOR.createFromParcel(parcel),
            OptionsDomain.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0)
                PromoCodeDomain.CREATOR.createFromParcel(parcel)
            else null,
            parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points.size)
        points.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeSerializable(futureTripTime)
        payment.writeToParcel(parcel, 0)
        options.writeToParcel(parcel, 0)
        // A 1 or 0 written before the promo code tells the constructor whether a PromoCodeDomain
        // follows. For example, a null promo code writes only 0, and the constructor then yields
        // null without reading further.
        if (promoCode != null) {
            parcel.writeInt(1)
            promoCode.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDomain> {
        override fun createFromParcel(parcel: Parcel): OrderDomain {
            return OrderDomain(parcel)
        }

        override fun newArray(size: Int): Array<OrderDomain?> {
            return arrayOfNulls(size)
        }
    }
}
