/*
 * Bundles an order request with its response so both cross an Android Parcel together. The request
 * is written before the response, and reading calls each part's createFromParcel on the same
 * parcel in that order.
 */
package com.welroto.features.trip.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class OrderInfoDomain(
    val orderInfoRequestDomain: OrderInfoRequestDomain,
    val orderInfoResponseDomain: OrderInfoResponseDomain
) : Parcelable {
    /**
     * Both parts read sequentially from one parcel position, so this order must match
     * writeToParcel.
     */
    constructor(source: Parcel) : this(
        OrderInfoRequestDomain.createFromParcel(source),
        OrderInfoResponseDomain.createFromParcel(source)
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        orderInfoRequestDomain.writeToParcel(dest, 0)
        orderInfoResponseDomain.writeToParcel(dest, 0)
    }

    companion object CREATOR : Parcelable.Creator<OrderInfoDomain> {
        override fun createFromParcel(source: Parcel): OrderInfoDomain = OrderInfoDomain(source)
        override fun newArray(size: Int): Array<OrderInfoDomain?> = arrayOfNulls(size)
    }
}
