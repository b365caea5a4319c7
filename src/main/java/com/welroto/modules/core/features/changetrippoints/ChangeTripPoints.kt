/*
 * Carries an order id and its ordered list of trip points through an Android Parcel, so it can
 * travel in a Bundle or Intent. Writing puts the id first, then the point count, then each point's
 * own fields. Reading must take the same values in the same order and hands each point to the
 * TripPoint creator.
 */
package com.welroto.modules.core.features.changetrippoints

import android.os.Parcel
import android.os.Parcelable

data class ChangeTripPoints(
    val orderId: Long,
    val points: List<TripPoint>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChangeTripPoints> {
        override fun createFromParcel(parcel: Parcel): ChangeTripPoints {
            return ChangeTripPoints(
                parcel.readLong(),
                points = mutableListOf<TripPoint>().apply {
                    // The count written by writeToParcel decides how many points are read back, so
                    // a count of zero gives an empty list.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(TripPoint.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<ChangeTripPoints?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeLong(orderId)
        destination.writeInt(points.size)

        points.forEach {
            it.writeToParcel(destination, 0)
        }
    }
}
