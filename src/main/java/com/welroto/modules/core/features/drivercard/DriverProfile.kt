package com.welroto.modules.core.features.drivercard

import android.os.Parcel
import android.os.Parcelable
import com.welroto.features.drivercard.presentation.dto.Cabstation
import com.welroto.features.drivercard.presentation.dto.Car

/**
 * @param id - Driver ID.
 * @param car - Car of the driver.
 * @param cabstation - Cabstation of the driver.
 * @param driver - Driver info.
 * @param isBlacklist - Driver in black list.
 * @param isFavorite - Driver in favorite list.
 * @param userNote - Note about driver.
 **/
data class DriverProfile(var id: Long = 0,
                         var car: Car,
                         val cabstation: Cabstation,
                         val driver: com.welroto.features.drivercard.presentation.dto.Driver,
                         var isBlacklist: Boolean = false,
                         var isFavorite: Boolean = false,
                         val userNote: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The nested objects are written inline with their own writeToParcel and no class name.
        // createFromParcel must call each CREATOR in the same order: car, cabstation, driver.
        car.writeToParcel(parcel, 0)
        cabstation.writeToParcel(parcel, 0)
        driver.writeToParcel(parcel, 0)
        parcel.writeInt(if (isBlacklist) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(userNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverProfile> {
        override fun createFromParcel(parcel: Parcel): DriverProfile {
            // Each read mirrors writeToParcel field by field. If one read is out of step, every
            // later value is shifted and misread.
            return DriverProfile(
                parcel.readLong(),
                Car.CREATOR.createFromParcel(parcel),
                Cabstation.CREATOR.createFromParcel(parcel),
                com.welroto.features.drivercard.presentation.dto.Driver.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DriverProfile?> {
            return arrayOfNulls(size)
        }
    }
}
