/*
 * Carries one trip id across Android parcel boundaries by writing it as a single long that the
 * CREATOR companion reads back from the same position.
 */
package com.welroto.features.endtrip.presentation

import android.os.Parcel
import android.os.Parcelable

data class TripInfo(
    val id: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripInfo> {
        override fun createFromParcel(parcel: Parcel): TripInfo {
            // Reads the single long written by writeToParcel.
            return TripInfo(parcel.readLong())
        }

        override fun newArray(size: Int): Array<TripInfo?> {
            return arrayOfNulls(size)
        }
    }
}
