/*
 * Parcelable receiver that writes id then type, and CREATOR reads them back in that same order.
 */
package com.welroto.modules.wsp.domain

import android.os.Parcel
import android.os.Parcelable

data class WspMessageReceiverDomain(
        val id: Long,
        val type: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // WspMessageDomain embeds this layout inline, so changing the field order breaks its
        // parcels too.
        parcel.writeLong(id)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WspMessageReceiverDomain> {
        override fun createFromParcel(parcel: Parcel): WspMessageReceiverDomain {
            val id: Long = parcel.readLong()
            val type: String? = parcel.readString()
            // A null type read back throws, since type is non-null.
            return WspMessageReceiverDomain(id, type!!)
        }

        override fun newArray(i: Int): Array<WspMessageReceiverDomain?> {
            return arrayOfNulls(i)
        }
    }
}
