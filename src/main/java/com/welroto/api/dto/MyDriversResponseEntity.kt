/*
 * Holds a list of favourite drivers that Gson builds from JSON, and lets it travel between Android
 * components as a Parcelable. Each level writes its fields into the Parcel in a fixed order and
 * reads them back in that same order through its Parcel constructor. The outer list writes a count
 * and then each driver, and each driver writes its cab station inline among its own fields.
 * Nothing marks where one field ends and the next begins, so any added, removed or reordered field
 * must change writeToParcel and the Parcel constructor together.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyDriversResponseEntity(
    @SerializedName("favorite") val favorite: List<MyDriverEntity>
) : Parcelable {
    data class MyDriverEntity(
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("cabstation") val cabstation: CabstationEntity,
        @SerializedName("car_brand") val carBrand: String?,
        @SerializedName("car_icon") val carIcon: String?,
        @SerializedName("car_model") val carModel: String?,
        @SerializedName("car_number") val carNumber: String?,
        @SerializedName("car_photo") val carPhoto: String?,
        @SerializedName("driver_license_photo") val driverLicensePhoto: String?,
        @SerializedName("id") val id: Long,
        @SerializedName("manufacture_year") val manufactureYear: Int?,
        @SerializedName("message") val message: String,
        @SerializedName("name") val firstName: String,
        @SerializedName("phone") val phone: String,
        @SerializedName("promocode") val promoCode: String,
        @SerializedName("status") val status: String,
        @SerializedName("surname") val lastName: String?,
        @SerializedName("taxi_license_photo") val taxiLicensePhoto: String?,
        @SerializedName("customer_note") val customerNote: String?
    ) : Parcelable {
        /**
         * Rebuilds a driver by reading values in the same order writeToParcel wrote them, taking
         * the nested cab station in place right after avatar. Fields declared non-null are forced
         * with !!, so a null string in those positions throws here instead of producing a driver.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            CabstationEntity.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            // presence flag followed by the value
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Written and read inline inside a driver with no presence marker, which works because the
         * driver's cabstation field is non-null.
         */
        data class CabstationEntity(
            @SerializedName("id") val id: Int,
            @SerializedName("logo") val logo: String?,
            @SerializedName("name") val name: String
        ) : Parcelable {
            /**
             * Reads id, logo and name in the order writeToParcel writes them; a null name makes !!
             * throw.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(logo)
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Serves both as the platform Creator for a standalone station and as the reader the
             * driver constructor calls for its nested station.
             */
            companion object CREATOR : Parcelable.Creator<CabstationEntity> {
                override fun createFromParcel(parcel: Parcel): CabstationEntity {
                    return CabstationEntity(parcel)
                }

                override fun newArray(size: Int): Array<CabstationEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes fields in declaration order and embeds the cab station's bytes between avatar and
         * carBrand; the nested write always gets flags 0 rather than the flags passed in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatar)
            cabstation.writeToParcel(parcel, 0)
            parcel.writeString(carBrand)
            parcel.writeString(carIcon)
            parcel.writeString(carModel)
            parcel.writeString(carNumber)
            parcel.writeString(carPhoto)
            parcel.writeString(driverLicensePhoto)
            parcel.writeLong(id)
            // presence flag followed by the value
            if (manufactureYear != null) {
                parcel.writeInt(1)
                parcel.writeInt(manufactureYear)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(message)
            parcel.writeString(firstName)
            parcel.writeString(phone)
            parcel.writeString(promoCode)
            parcel.writeString(status)
            parcel.writeString(lastName)
            parcel.writeString(taxiLicensePhoto)
            parcel.writeString(customerNote)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Exposes the driver's Parcel constructor as a Creator; the outer response calls it once
         * for each list element.
         */
        companion object CREATOR : Parcelable.Creator<MyDriverEntity> {
            override fun createFromParcel(parcel: Parcel): MyDriverEntity {
                return MyDriverEntity(parcel)
            }

            override fun newArray(size: Int): Array<MyDriverEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the count first, then List's builder calls createFromParcel once per index, in order.
     * A Parcel holding 2 followed by two driver records gives a two-element list, and a count of 0
     * gives an empty list.
     */
    constructor(parcel: Parcel) : this(List(parcel.readInt()) { MyDriverEntity.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the drivers so the reading constructor knows how many records
        // to read.
        parcel.writeInt(favorite.size)
        for (entity in favorite) {
            entity.writeToParcel(parcel, 0)
        }
    }

    /**
     * 0 reports that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the whole response, with every nested driver and station, from a Parcel written by
     * writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<MyDriversResponseEntity> {
        override fun createFromParcel(parcel: Parcel): MyDriversResponseEntity {
            return MyDriversResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<MyDriversResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
