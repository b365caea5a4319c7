/*
 * Parcelable trip response describing the assigned driver, the car, arrival and waiting figures,
 * pricing with its currency, and the driver's coordinates. Every property has a default, so a
 * no-argument call gives zero numbers, a false flag and empty strings. writeToParcel writes the
 * twenty values in declaration order, and the Parcel constructor reads them back in that same
 * order with the matching primitive readers. A change of type or position in one place must be
 * copied to the other.
 */
package com.welroto.features.trip.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class OrderInfoResponseDomain(
    val idDriver: Long = 0,
    val driverName: String = "",
    val driverAvatar: String = "",
    val arrivalDistance: Long = 0,
    val arrivalTime: Long = 0,
    val waitingTime: Long = 0,
    val carIcon: String = "",
    val carPhoto: String = "",
    val carNumber: String = "",
    val carBrand: String = "",
    val carModel: String = "",
    val carYear: Int = 0,
    val phone: String = "",
    val isUseDiscount: Boolean = false,
    val approxPrice: Float = 0f,
    val minPrice: Float = 0f,
    val currency: String = "",
    val currencySymbol: String = "",
    val latitudeDriver: Double = 0.0,
    val longitudeDriver: Double = 0.0
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        source.readLong(),
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readString()!!,
        source.readInt() != 0,
        source.readFloat(),
        source.readFloat(),
        source.readString()!!,
        source.readString()!!,
        source.readDouble(),
        source.readDouble()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(idDriver)
        dest.writeString(driverName)
        dest.writeString(driverAvatar)
        dest.writeLong(arrivalDistance)
        dest.writeLong(arrivalTime)
        dest.writeLong(waitingTime)
        dest.writeString(carIcon)
        dest.writeString(carPhoto)
        dest.writeString(carNumber)
        dest.writeString(carBrand)
        dest.writeString(carModel)
        dest.writeInt(carYear)
        dest.writeString(phone)
        dest.writeInt(if (isUseDiscount) 1 else 0)
        dest.writeFloat(approxPrice)
        dest.writeFloat(minPrice)
        dest.writeString(currency)
        dest.writeString(currencySymbol)
        // The coordinates go last, latitude before longitude, and are read back as doubles in that
        // same order.
        dest.writeDouble(latitudeDriver)
        dest.writeDouble(longitudeDriver)
    }

    companion object CREATOR : Parcelable.Creator<OrderInfoResponseDomain> {
        override fun createFromParcel(source: Parcel): OrderInfoResponseDomain = OrderInfoResponseDomain(source)
        override fun newArray(size: Int): Array<OrderInfoResponseDomain?> = arrayOfNulls(size)
    }
}
