package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps one nullable, mutable comment string as a Parcelable, sent and read back as a single
 * string, so a null comment stays null.
 */
data class CommentEntity(
    var comment: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        comment = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only value written; the Parcel constructor reads back exactly this one
        // string.
        parcel.writeString(comment)
    }

    companion object CREATOR : Parcelable.Creator<CommentEntity> {
        override fun createFromParcel(parcel: Parcel): CommentEntity {
            return CommentEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
