/*
 * Sets up the driver card for the chat entry point; the state carries no data, so it is parceled
 * as one marker int and restored as a fresh instance.
 */
package com.welroto.features.drivercard.presentation.states

import android.os.Parcel
import android.os.Parcelable

import com.welroto.features.drivercard.presentation.DriverInfoView

class OpenFromChatDriverInfoState() : BaseDriverInfoStateImpl() {
    override fun onEnter(view: DriverInfoView) {
        super.onEnter(view)
        view.hideFeature()
        view.hideError()
        // Unlike the trip, blacklist and my-drivers states, this line initialises the chat
        // feature; the rest of onEnter matches them.
        view.initChatFeature()
        view.showFeature()
    }

    override fun getName(): String = this::class.java.name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<OpenFromChatDriverInfoState> {
            override fun createFromParcel(parcel: Parcel): OpenFromChatDriverInfoState? {
                return if (parcel.readInt() == 0) null else OpenFromChatDriverInfoState()
            }

            override fun newArray(size: Int): Array<OpenFromChatDriverInfoState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
