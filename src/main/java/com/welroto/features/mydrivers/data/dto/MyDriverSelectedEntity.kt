/*
 * Parcelable holding just a driver id, written and read as a single long. The companion named
 * CREATOR compiles to the static CREATOR field Android needs, and its createFromParcel delegates
 * to the Parcel constructor.
 */
package com.welroto.features.mydrivers.data.dto

import android.os.Parcel
import android.os.Parcelable

data class MyDriverSelectedEntity(
    val id: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyDriverSelectedEntity> {
        override fun createFromParcel(parcel: Parcel): MyDriverSelectedEntity {
            return MyDriverSelectedEntity(parcel)
        }

        override fun newArray(size: Int): Array<MyDriverSelectedEntity?> {
            return arrayOfNulls(size)
        }
    }
}
