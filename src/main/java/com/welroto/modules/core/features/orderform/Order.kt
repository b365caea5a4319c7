/*
 * Carries a complete ride order between Android components as a Parcelable: route points, an
 * optional future trip time, payment, options, an optional promo code and a flag. The parcel holds
 * values only by position, so writeToParcel and CREATOR.createFromParcel must write and read the
 * fields in the same order.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Date

data class Order(
    val points: List<PlaceInfo>,
    val futureTripTime: Date?,
    val payment: Payment,
    val options: Options,
    var promoCode: PromoCode?,
    val isDeparturePlaceChangeByUser: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The point count goes first so the reader knows how many PlaceInfo records follow; an
        // empty list writes just 0 and reads back as an empty list.
        dest.writeInt(points.size)
        points.forEach {
            it.writeToParcel(dest, 0)
        }
        // Date is written as a Serializable, so a null futureTripTime reads back as null.
        dest.writeSerializable(futureTripTime)
        payment.writeToParcel(dest, 0)
        options.writeToParcel(dest, 0)
        // A 1 or 0 marker comes before the promo code so createFromParcel can tell whether a
        // PromoCode record follows.
        if (promoCode != null) {
            dest.writeInt(1)
            promoCode?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            override fun createFromParcel(`in`: Parcel): Order {
                val size = `in`.readInt()
                val points = ArrayList<PlaceInfo>(size)
                for (i in 0 until size) {
                    points.add(PlaceInfo.CREATOR.createFromParcel(`in`))
                }
                val futureTripTime = `in`.readSerializable() as Date?
                val payment = Payment.CREATOR.createFromParcel(`in`)
                val options = Options.CREATOR.createFromParcel(`in`)
                val promoCode = if (`in`.readInt() != 0) PromoCode.CREATOR.createFromParcel(`in`) else null
                val isDeparturePlaceChangeByUser = `in`.readInt() != 0

                return Order(points, futureTripTime, payment, options, promoCode, isDeparturePlaceChangeByUser)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
