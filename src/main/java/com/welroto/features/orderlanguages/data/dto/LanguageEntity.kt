/*
 * A language as a code and name pair, parcelled by hand. writeToParcel writes code then name, and
 * CREATOR reads them back in that same order.
 */
package com.welroto.features.orderlanguages.data.dto

import android.os.Parcel
import android.os.Parcelable

data class LanguageEntity(
    val code: String,
    val name: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LanguageEntity> {
        /**
         * Both reads use !!, so a parcel holding a null string throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): LanguageEntity {
            return LanguageEntity(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LanguageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
