/*
 * Sets up the driver card for the trip entry point: after the base entry step it hides the feature
 * area and error, initialises the trip feature, then shows the feature area.
 */
package com.welroto.features.drivercard.presentation.states

import android.os.Parcel
import android.os.Parcelable

import com.welroto.features.drivercard.presentation.DriverInfoView

class OpenFromTripDriverInfoState() : BaseDriverInfoStateImpl() {
    override fun onEnter(view: DriverInfoView) {
        super.onEnter(view)
        view.hideFeature()
        view.hideError()
        view.initTripFeature()
        view.showFeature()
    }

    /**
     * Returns the runtime class's fully qualified name, so a subclass would report its own name
     * rather than this one.
     */
    override fun getName(): String = this::class.java.name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<OpenFromTripDriverInfoState> {
            override fun createFromParcel(parcel: Parcel): OpenFromTripDriverInfoState? {
                return if (parcel.readInt() == 0) null else OpenFromTripDriverInfoState()
            }

            override fun newArray(size: Int): Array<OpenFromTripDriverInfoState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
