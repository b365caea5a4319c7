/*
 * Parcels one nullable, mutable comment string, and a null comment comes back as null. CREATOR
 * rebuilds instances through the parcel constructor.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * comment is a var, so changing it also changes this data class's equals and hashCode results.
 */
data class CommentDomain(
    var comment: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentDomain> {
        override fun createFromParcel(parcel: Parcel): CommentDomain {
            return CommentDomain(parcel)
        }

        override fun newArray(size: Int): Array<CommentDomain?> {
            return arrayOfNulls(size)
        }
    }
}
