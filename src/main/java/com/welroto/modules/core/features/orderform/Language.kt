/*
 * Pairs a language code with its display name and parcels both strings, code first. Options writes
 * and reads lists of these inline by calling writeToParcel and CREATOR directly.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

data class Language(
        val code: String,
        val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel) = Language(
                code = parcel.readString(),
                name = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Language>(size)
    }
}
