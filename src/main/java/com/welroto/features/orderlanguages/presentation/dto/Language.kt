/*
 * Parcelable language option with a code, a display name and a mutable selected flag. The flag
 * travels as one byte after the two strings, 1 for true and 0 for false. Reading asserts both
 * strings non-null with !!, which matches writeToParcel because it only ever writes the non-null
 * code and name.
 */
package com.welroto.features.orderlanguages.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class Language(
    val code: String,
    val name: String,
    var isSelected: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(parcel)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
