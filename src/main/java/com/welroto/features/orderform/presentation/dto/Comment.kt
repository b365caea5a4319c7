/*
 * Wraps an optional comment string so it can be passed as a Parcelable. The single string is
 * written and read as is, with null kept as null.
 */
package com.welroto.features.orderform.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class Comment(val comment: String?): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
