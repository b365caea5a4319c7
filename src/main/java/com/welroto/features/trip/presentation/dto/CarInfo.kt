/*
 * Describes a car (brand, model, year, plate number, icon and photo) and can be sent through an
 * Android Parcel. writeToParcel writes the six fields in a fixed order, and CREATOR reads them
 * back in that same order.
 */
package com.welroto.features.trip.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class CarInfo(
    val carBrand: String,
    val carModel: String,
    val carYear: Int,
    val carNumber: String,
    val carIcon: String,
    val carPhoto: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CarInfo> {
        override fun createFromParcel(parcel: Parcel): CarInfo {
            // The reads must follow the write order exactly: five strings with one int third, or
            // fields shift and the int read fails.
            return CarInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carBrand)
        parcel.writeString(carModel)
        parcel.writeInt(carYear)
        parcel.writeString(carNumber)
        parcel.writeString(carIcon)
        parcel.writeString(carPhoto)
    }
}
