/*
 * Defines the driver profile model that Gson fills from JSON and that Android passes between
 * components as a Parcelable. DriverProfileEntity only wraps one InfoEntity, and InfoEntity may
 * hold one Cabstation. Each level writes its own fields to the Parcel, and its Parcel constructor
 * reads them back in the same order. Any field added, removed or moved must change the writer and
 * the reader of that class together, or every later value is read from the wrong place.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.welroto.modules.utils.converters.IntToBooleanDeserializer

data class DriverProfileEntity(
    val info: InfoEntity
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DriverProfileEntity> = object : Parcelable.Creator<DriverProfileEntity> {
            override fun createFromParcel(source: Parcel): DriverProfileEntity = DriverProfileEntity(source)
            override fun newArray(size: Int): Array<DriverProfileEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads nothing of its own and hands the Parcel straight to InfoEntity, because writeToParcel
     * writes only the info fields and no marker before them.
     */
    constructor(source: Parcel) : this(
        InfoEntity(source)
    )

    /**
     * Zero means no special objects such as file descriptors are held, at any of the three levels.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        info.writeToParcel(dest, 0)
    }

    data class InfoEntity(
        var avatar: String = "",
        @JsonAdapter(IntToBooleanDeserializer::class)
        var banned: Boolean = false,
        val cabstation: Cabstation?,
        @SerializedName("car_brand")
        val carBrand: String = "",
        @SerializedName("car_icon")
        var carIcon: String = "",
        @SerializedName("car_model")
        val carModel: String = "",
        @SerializedName("car_number")
        val carNumber: String = "",
        @SerializedName("car_photo")
        val carPhoto: String = "",
        @SerializedName("driver_license_photo")
        val driverLicensePhoto: String = "",
        @JsonAdapter(IntToBooleanDeserializer::class)
        var favorite: Boolean = false,
        val id: Long = 0,
        @SerializedName("manufacture_year")
        val manufactureYear: Int = 0,
        val message: String?,
        val name: String = "",
        val phone: String = "",
        val promocode: String = "",
        val status: String = "",
        val surname: String = "",
        @SerializedName("taxi_license_photo")
        val taxiLicensePhoto: String = "",
        @SerializedName("customer_note")
        var userNote: String? = null
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InfoEntity> = object : Parcelable.Creator<InfoEntity> {
                override fun createFromParcel(source: Parcel): InfoEntity = InfoEntity(source)
                override fun newArray(size: Int): Array<InfoEntity?> = arrayOfNulls(size)
            }
        }

        /**
         * Arguments follow the constructor's parameter order, which is the exact order
         * writeToParcel writes. Each Boolean comes back as an int, so any nonzero value means
         * true. For cabstation, an int flag is read first, and the nested fields are read only
         * when that flag is nonzero.
         */
        constructor(source: Parcel) : this(
            source.readString(),
            source.readInt() != 0,
            if (source.readInt() != 0) Cabstation(source) else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readLong(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(avatar)
            // Parcel has no Boolean writer here, so true is stored as 1 and false as 0. The reader
            // treats any nonzero value as true.
            dest.writeInt((if (banned) 1 else 0))
            // The 1 or 0 flag tells the reader whether Cabstation fields follow. With a null
            // cabstation only the 0 is written, so the next value read is carBrand.
            if(cabstation != null) {
                dest.writeInt(1)
                cabstation.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(carBrand)
            dest.writeString(carIcon)
            dest.writeString(carModel)
            dest.writeString(carNumber)
            dest.writeString(carPhoto)
            dest.writeString(driverLicensePhoto)
            dest.writeInt((if (favorite) 1 else 0))
            dest.writeLong(id)
            dest.writeInt(manufactureYear)
            dest.writeString(message)
            dest.writeString(name)
            dest.writeString(phone)
            dest.writeString(promocode)
            dest.writeString(status)
            dest.writeString(surname)
            dest.writeString(taxiLicensePhoto)
            // userNote is written last, so it must also stay the last argument read in the Parcel
            // constructor.
            dest.writeString(userNote)
        }

        /**
         * Written inline inside InfoEntity's parcel data, right after its presence flag, with no
         * header of its own.
         */
        data class Cabstation(
            val name: String = "",
            val id: Long = 0,
            val logo: String? = ""
        ) : Parcelable {
            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Cabstation> = object : Parcelable.Creator<Cabstation> {
                    override fun createFromParcel(source: Parcel): Cabstation = Cabstation(source)
                    override fun newArray(size: Int): Array<Cabstation?> = arrayOfNulls(size)
                }
            }

            /**
             * Reads name, id and logo, matching the order that writeToParcel below uses.
             */
            constructor(source: Parcel) : this(
                source.readString(),
                source.readLong(),
                source.readString()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeLong(id)
                dest.writeString(logo)
            }
        }

    }
}
