/*
 * Wraps one identifier string as a Parcelable, so it can be passed in a Bundle or Intent. The
 * parcel holds just that one string.
 */
package com.welroto.di

import android.os.Parcel
import android.os.Parcelable

data class FeatureIndentifier(
    val identifier: String
) : Parcelable {

    /**
     * Reads back the single string that writeToParcel wrote. If the parcel held null there,
     * requireNotNull throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureIndentifier> =
            object : Parcelable.Creator<FeatureIndentifier> {
                override fun createFromParcel(parcel: Parcel): FeatureIndentifier {
                    return FeatureIndentifier(parcel)
                }

                override fun newArray(size: Int): Array<FeatureIndentifier?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
