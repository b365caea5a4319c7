/*
 * Carries three trip-end flags across Android parcels. writeToParcel writes each Boolean as an Int
 * of 1 or 0, and the Parcel constructor, which CREATOR calls, reads them back in the same order.
 */
package com.welroto.features.endtrip.data.dto

import android.os.Parcel
import android.os.Parcelable

data class TripCompleteAnaliticEntity(
    val isBlacklist: Boolean,
    val isFavourite: Boolean,
    val isSentFeedback: Boolean
):Parcelable{
    /**
     * The reads follow the write order of isBlacklist, isFavourite, isSentFeedback, so swapping
     * lines on one side only would swap the flags. Any nonzero Int reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isBlacklist) 1 else 0)
        parcel.writeInt(if (isFavourite) 1 else 0)
        parcel.writeInt(if (isSentFeedback) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripCompleteAnaliticEntity> {
        override fun createFromParcel(parcel: Parcel): TripCompleteAnaliticEntity {
            return TripCompleteAnaliticEntity(parcel)
        }

        override fun newArray(size: Int): Array<TripCompleteAnaliticEntity?> {
            return arrayOfNulls(size)
        }
    }
}
