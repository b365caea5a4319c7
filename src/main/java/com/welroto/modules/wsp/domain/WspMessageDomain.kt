/*
 * Parcelable domain message whose writeToParcel and CREATOR must agree on the field order: url,
 * message id, receiver list, command.
 */
package com.welroto.modules.wsp.domain

import android.os.Parcel
import android.os.Parcelable

data class WspMessageDomain @JvmOverloads constructor(
        val url: String,
        var messageId: String? = null,
        val receivers: List<WspMessageReceiverDomain>? = null,
        val command: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(url)
        parcel.writeString(messageId)
        // A 1/0 flag records whether receivers exist, so a null list and an empty list come back
        // as different values.
        if (receivers != null) {
            parcel.writeInt(1)
            parcel.writeInt(receivers.size)
            for (receiver in receivers) {
                // Each receiver writes its fields inline, and the reader relies on the size
                // written just before them.
                receiver.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(command)
    }

    companion object CREATOR : Parcelable.Creator<WspMessageDomain> {
        override fun createFromParcel(parcel: Parcel): WspMessageDomain {
            // url
            val url: String? = parcel.readString()
            // messageId
            val messageId: String? = parcel.readString()
            // messageReceivers
            var receivers: MutableList<WspMessageReceiverDomain>? = null
            // A zero flag leaves receivers null; any other value reads the count and then that
            // many receivers.
            if (parcel.readInt() != 0) {
                val msgsSize: Int = parcel.readInt()
                receivers = ArrayList(msgsSize)
                var i = 0
                while (i < msgsSize) {
                    receivers.add(WspMessageReceiverDomain.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val command = parcel.readString()
            // url is non-null in the constructor, so a null url read from the parcel throws
            // NullPointerException here.
            return WspMessageDomain(url!!, messageId, receivers, command)
        }

        override fun newArray(i: Int): Array<WspMessageDomain?> {
            return arrayOfNulls(i)
        }
    }
}
