/*
 * Pairs an int code with an optional message and parcels them as an int followed by a nullable
 * string, which the CREATOR reads back in the same order.
 */
package com.welroto.features.endtrip.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class Feedback(
    var code: Int = 0,
    var message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            // Positional arguments put code first and message second, matching the write order.
            return Feedback(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
