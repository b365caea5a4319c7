/*
 * Lists the gift states and parcels each constant as its name string.
 */
package com.welroto.features.createorder.data.dto

import android.os.Parcel
import android.os.Parcelable

enum class GiftStatusEntity : Parcelable {
    AVAILABLE, INSTANT, HIDDEN;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftStatusEntity> = object : Parcelable.Creator<GiftStatusEntity> {
            // valueOf throws IllegalArgumentException for a name that no constant has, so renaming
            // a constant stops parcels written earlier from being read.
            override fun createFromParcel(source: Parcel): GiftStatusEntity = GiftStatusEntity.valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<GiftStatusEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
