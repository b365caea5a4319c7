/*
 * Holds one favourite driver record that Gson fills from snake_case JSON keys, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a
 * pair: fourteen strings and then the long id go out and come back in one fixed order, so the two
 * lists must change together.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FavouriteEntity(
    @SerializedName("car_brand") val carBrand: String,
    @SerializedName("taxi_license_photo") val taxiLicensePhoto: String,
    @SerializedName("status") val status: String,
    @SerializedName("car_number") val carNumber: String,
    @SerializedName("driver_license_photo") val driverLicensePhoto: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("car_photo") val carPhoto: String,
    @SerializedName("text") val message: String,
    @SerializedName("car_model") val carModel: String,
    @SerializedName("manufacture_year") val manufactureYear: String,
    @SerializedName("name") val name: String,
    @SerializedName("promocode") val promocode: String,
    @SerializedName("car_icon") val carIcon: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("id") val id: Long
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors, since every field is a plain string or
     * long.
     */
    override fun describeContents() = 0

    /**
     * The order of these writes is the parcel format: createFromParcel reads by position, so
     * adding or reordering a write without mirroring it there shifts every later value into the
     * wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carBrand)
        parcel.writeString(taxiLicensePhoto)
        parcel.writeString(status)
        parcel.writeString(carNumber)
        parcel.writeString(driverLicensePhoto)
        parcel.writeString(surname)
        parcel.writeString(carPhoto)
        // The property message comes from the JSON key text but is parcelled at its constructor
        // position, the eighth string.
        parcel.writeString(message)
        parcel.writeString(carModel)
        parcel.writeString(manufactureYear)
        parcel.writeString(name)
        parcel.writeString(promocode)
        parcel.writeString(carIcon)
        parcel.writeString(phone)
        // The id goes last as a long, so createFromParcel must read it with readLong after the
        // fourteenth string.
        parcel.writeLong(id)
    }

    /**
     * Android looks up a static field named CREATOR, which naming the companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<FavouriteEntity> {
        override fun createFromParcel(parcel: Parcel) = FavouriteEntity(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong()
        )

        /**
         * Returns an array of the requested size, filled with nulls, for the platform to populate.
         */
        override fun newArray(size: Int) = arrayOfNulls<FavouriteEntity>(size)
    }
}
