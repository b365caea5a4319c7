/*
 * Holds a language code and display name and writes them to an Android Parcel, so the pair can be
 * passed between Android components and rebuilt on the other side.
 */
package com.welroto.features.orderlanguages.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class LanguageDomain(
    val code: String,
    val name: String
) : Parcelable {
    /**
     * Reads code, then name, in the same order writeToParcel writes them; a null string in the
     * parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageDomain> {
        override fun createFromParcel(parcel: Parcel): LanguageDomain {
            return LanguageDomain(parcel)
        }

        /**
         * The array starts with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<LanguageDomain?> {
            return arrayOfNulls(size)
        }
    }
}
