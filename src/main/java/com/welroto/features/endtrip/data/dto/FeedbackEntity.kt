/*
 * Parcelable feedback pair of an integer code and an optional message. writeToParcel emits the
 * code, then the message, and the Parcel constructor reads them back in that order. Both are var
 * with defaults of 0 and null, so an empty instance can be filled in later.
 */
package com.welroto.features.endtrip.data.dto

import android.os.Parcel
import android.os.Parcelable

data class FeedbackEntity(
    var code: Int = 0,
    var message: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackEntity> {
        override fun createFromParcel(parcel: Parcel): FeedbackEntity {
            return FeedbackEntity(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackEntity?> {
            return arrayOfNulls(size)
        }
    }
}
