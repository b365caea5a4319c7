/*
 * Holds the route points, the flag and an OrderConfiguration for the order form. It parcels them
 * in a fixed order: point count, each PlaceInfo, the flag as 1 or 0, then the configuration.
 * createFromParcel reads them back in that same order, so adding a field means changing both
 * methods together.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class OrderForm(
    val points: List<PlaceInfo>,
    val isDeparturePlaceChangeByUser: Boolean,
    val orderConfiguration: OrderConfiguration
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(points.size)
        points.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
        orderConfiguration.writeToParcel(dest, 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderForm> {
            override fun createFromParcel(`in`: Parcel): OrderForm {
                // This is the count from writeToParcel; with 2 points the loop reads exactly two
                // PlaceInfo records before the flag.
                val size = `in`.readInt()
                val points = ArrayList<PlaceInfo>(size)
                for (i in 0 until size) {
                    points.add(PlaceInfo.CREATOR.createFromParcel(`in`))
                }
                val isDeparturePlaceChangeByUser = `in`.readInt() != 0
                val orderConfiguration = OrderConfiguration.CREATOR.createFromParcel(`in`)
                return OrderForm(points, isDeparturePlaceChangeByUser, orderConfiguration)
            }

            override fun newArray(size: Int): Array<OrderForm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
