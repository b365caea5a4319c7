package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a language code and name as a Parcelable, written and read as two strings in the order
 * code, then name.
 */
data class LanguageEntity(
    val code: String,
    val name: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        code = parcel.readString()!!,
        name = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // OptionsEntity writes each language through this method back to back, so these two
        // strings are the whole record its list reader reads per item.
        parcel.writeString(code)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LanguageEntity> {
        override fun createFromParcel(parcel: Parcel): LanguageEntity {
            return LanguageEntity(parcel)
        }

        override fun newArray(size: Int): Array<LanguageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
