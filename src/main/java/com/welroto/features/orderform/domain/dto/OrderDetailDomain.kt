/*
 * Parcels a whole order: the places, an optional trip time, payment, options, an optional promo
 * code and the future-ride flag. Each nested object writes itself through its own writeToParcel
 * and is read back through its CREATOR in the same sequence, so a change on one side must be made
 * on the other.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class OrderDetailDomain(
    val places: List<PlaceInfoDomain>,
    val futureTripTime: Date?,
    val payment: PaymentDomain,
    val options: OptionsDomain,
    val promoCode: PromoCodeDomain?,
    val isFutureRide: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A count of places comes first so the reader can loop that many times; zero places writes
        // only 0.
        parcel.writeInt(places.size)
        places.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeSerializable(futureTripTime)
        payment.writeToParcel(parcel, 0)
        options.writeToParcel(parcel, 0)
        // A 1 or 0 marker comes before the promo code so the reader knows whether to call its
        // creator; for null only the 0 is written.
        parcel.writeInt(if (promoCode != null) 1 else 0)
        promoCode?.writeToParcel(parcel, 0)
        parcel.writeInt(if (isFutureRide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailDomain> =
            object : Parcelable.Creator<OrderDetailDomain> {
                // Reads follow the exact write order above; reading any field out of turn shifts
                // every later read.
                override fun createFromParcel(parcel: Parcel) = OrderDetailDomain(
                    mutableListOf<PlaceInfoDomain>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(PlaceInfoDomain.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readSerializable() as Date?,
                    PaymentDomain.CREATOR.createFromParcel(parcel),
                    OptionsDomain.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) PromoCodeDomain.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<OrderDetailDomain>(size)
            }
    }
}
