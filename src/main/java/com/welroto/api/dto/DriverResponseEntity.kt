/*
 * Holds a driver response whose fields Gson fills from the JSON keys in the annotations, and lets
 * it be passed between Android components as a Parcelable. Parceling nests inward: the outer
 * entity writes only its driver, and the driver writes its cabstation inline. Each CREATOR must
 * read fields in the same order and with the same types as the matching writeToParcel writes them.
 * Any field that is added, removed or reordered has to change on both sides together, or later
 * reads will be shifted.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welroto.modules.utils.converters.Gsons

/**
 * Data объект ответа с данными водителя
 */
data class DriverResponseEntity(
    @SerializedName("driver") @Gsons.RequiredField val driver: DriverEntity
) : Parcelable {
    /**
     * Driver profile from the response. The five non-null String fields (message, firstName,
     * phone, promoCode, status) are read back with !!, so they rely on a non-null value having
     * been written.
     */
    data class DriverEntity(
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("cabstation") val cabstation: CabstationEntity?,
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
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DriverResponseEntity.DriverEntity> {

                // Rebuilds the driver in the order writeToParcel uses. Two nullable values are
                // read behind an int flag: 0 means null and nothing follows, and any other value
                // means the payload follows. For example, manufactureYear 2015 is stored as 1 then
                // 2015, and null as a single 0.
                override fun createFromParcel(source: Parcel): DriverResponseEntity.DriverEntity {
                    return DriverResponseEntity.DriverEntity(
                        source.readString(),
                        if (source.readInt() != 0)
                            CabstationEntity.CREATOR.createFromParcel(source) else null,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readLong(),
                        if (source.readInt() != 0)
                            source.readInt() else null,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<DriverResponseEntity.DriverEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Taxi station attached to the driver. Only logo may be null.
         */
        data class CabstationEntity(
            @SerializedName("id") val id: Int,
            @SerializedName("logo") val logo: String?,
            @SerializedName("name") val name: String
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<DriverResponseEntity.DriverEntity.CabstationEntity> {

                    // Reads id, then logo, then name, mirroring writeToParcel below. name is
                    // asserted non-null to match its type.
                    override fun createFromParcel(source: Parcel): DriverResponseEntity.DriverEntity.CabstationEntity {
                        return DriverResponseEntity.DriverEntity.CabstationEntity(
                            source.readInt(),
                            source.readString(),
                            source.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<DriverResponseEntity.DriverEntity.CabstationEntity?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Returning 0 declares that no special objects such as file descriptors are inside.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes with no leading marker, so a parent that embeds this object must record its
             * own presence flag first.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(this.id)
                parcel.writeString(this.logo)
                parcel.writeString(this.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order here defines the parcel layout that DriverEntity.CREATOR reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.avatar)
            // A nested Parcelable written inline has no null marker, so this flag tells the reader
            // whether to call CabstationEntity.CREATOR.
            if (this.cabstation != null) {
                parcel.writeInt(1)
                // Writes the station's fields straight into the same parcel, right after the flag.
                this.cabstation.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(this.carBrand)
            parcel.writeString(this.carIcon)
            parcel.writeString(this.carModel)
            parcel.writeString(this.carNumber)
            parcel.writeString(this.carPhoto)
            parcel.writeString(this.driverLicensePhoto)
            parcel.writeLong(this.id)
            // Parcel.writeInt cannot carry null, so a presence flag comes before the year, the
            // same way as for cabstation.
            if (this.manufactureYear != null) {
                parcel.writeInt(1)
                parcel.writeInt(this.manufactureYear)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(this.message)
            parcel.writeString(this.firstName)
            parcel.writeString(this.phone)
            parcel.writeString(this.promoCode)
            parcel.writeString(this.status)
            // lastName, taxiLicensePhoto and customerNote are nullable. writeString stores null
            // for them, and readString returns it.
            parcel.writeString(this.lastName)
            parcel.writeString(this.taxiLicensePhoto)
            parcel.writeString(this.customerNote)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written before the driver's fields, so this object's parcel bytes are exactly the
     * driver's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.driver.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriverResponseEntity> {
            override fun createFromParcel(parcel: Parcel): DriverResponseEntity {
                // Reads the driver directly from the current position, matching writeToParcel,
                // which writes no extra header.
                return DriverResponseEntity(DriverResponseEntity.DriverEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<DriverResponseEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
