/*
 * Carries a trip order's details between Android components by flattening them into a Parcel:
 * route points, driver, car, payment, price and in-trip options. writeToParcel writes each field
 * in declaration order and embeds Card, CarInfo, OrderPrice and Options through their own
 * writeToParcel. The private Parcel constructor reads them back in the same order through each
 * type's CREATOR. The parcel holds no field markers, so the write and read sequences must stay
 * aligned field for field.
 */
package com.welroto.features.trip.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class OrderInfo(
    val idRequest: Long,
    val points: List<String>,
    val sourceTime: String,
    val card: Card,
    val pay: String,
    val idDriver: Long,
    val driverName: String,
    val driverAvatar: String,
    val arrivalDistance: Long,
    val arrivalTime: Long,
    val waitingTime: Long,
    val carInfo: CarInfo,
    val phone: String,
    val latitudeDriver: Double,
    val longitudeDriver: Double,
    val isUseDiscount: Boolean,
    val orderPrice: OrderPrice,
    val options: Options

) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side shifts every
     * later read. The !! asserts throw when a string or list reads back null, so every string and
     * the points list must be non-null when written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        Card.CREATOR.createFromParcel(parcel) as Card,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        CarInfo.CREATOR.createFromParcel(parcel) as CarInfo,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        OrderPrice.CREATOR.createFromParcel(parcel),
        Options.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(idRequest)
        parcel.writeStringList(points)
        parcel.writeString(sourceTime)
        // Nested objects go in inline with flags 0 and no type tag. The reader must therefore call
        // the matching CREATOR at the same position.
        card.writeToParcel(parcel, 0)
        parcel.writeString(pay)
        parcel.writeLong(idDriver)
        parcel.writeString(driverName)
        parcel.writeString(driverAvatar)
        parcel.writeLong(arrivalDistance)
        parcel.writeLong(arrivalTime)
        parcel.writeLong(waitingTime)
        carInfo.writeToParcel(parcel, 0)
        parcel.writeString(phone)
        parcel.writeDouble(latitudeDriver)
        parcel.writeDouble(longitudeDriver)
        // Booleans travel as ints, so true becomes 1 and false becomes 0. On reading, any nonzero
        // int counts as true.
        parcel.writeInt(if (isUseDiscount) 1 else 0)
        orderPrice.writeToParcel(parcel, 0)
        options.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for the Parcelable framework to find it. newArray only
     * allocates null-filled slots.
     */
    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(parcel)
        }

        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Two flags, written as 1/0 ints with the payment flag before the points flag, and read back
     * in that order.
     */
    data class Options(
        val isChangePaymentInTripAllow:Boolean,
        val isChangePointsInTripAllow:Boolean
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isChangePaymentInTripAllow) 1 else 0)
            parcel.writeInt(if (isChangePointsInTripAllow) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options {
                return Options(parcel)
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }

    }
}
