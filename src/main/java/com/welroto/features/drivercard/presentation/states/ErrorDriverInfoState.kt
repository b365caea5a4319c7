/*
 * Puts the driver card screen into its error look: after the base entry step it shows the error
 * view and hides the progress indicator.
 */
package com.welroto.features.drivercard.presentation.states

import android.os.Parcel
import android.os.Parcelable

import com.welroto.features.drivercard.presentation.DriverInfoView

class ErrorDriverInfoState() : BaseDriverInfoStateImpl() {
    override fun onEnter(view: DriverInfoView) {
        super.onEnter(view)
        view.showError()
        view.hideProgressLoading()
    }

    override fun getName(): String = this::class.java.name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The state has no fields, so only a marker 1 is written; the creator reads it back and
        // builds a new instance.
        dest.writeInt(1)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<ErrorDriverInfoState> {
            override fun createFromParcel(parcel: Parcel): ErrorDriverInfoState? {
                return if (parcel.readInt() == 0) null else ErrorDriverInfoState()
            }

            override fun newArray(size: Int): Array<ErrorDriverInfoState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
