/*
 * Parcelable three-level tree: the outer object holds a request, a reason code and a message. The
 * request holds an id and an optional driver, and the driver holds an avatar, blacklist and
 * favorite flags, an id and names. The two outer levels write their nested object inline after a 1
 * or 0 presence marker. Each level's Parcel constructor reads the same sequence back, so the write
 * and read orders must stay aligned at every level. All properties are var with defaults, so an
 * empty instance can be built and then filled field by field.
 */
package com.welroto.features.endtrip.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * The black list screen's view of [TripInfoEntity] (mapped from it by ModelMapper), kept in the Cache.
 */
data class AddBlackListEntity(
    var request: RequestEntity? = null,
    var reasonCode: Int = 0,
    var message: String? = null
) : Parcelable {
    /**
     * The presence int is read first. A non-zero value means the request's fields follow and
     * RequestEntity's creator reads them. Zero means the request is null, and reading moves
     * straight on to reasonCode.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) RequestEntity.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local val so that the null check and the write use one
        // value, since Kotlin does not smart-cast a mutable property.
        val request = request
        if (request != null) {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(reasonCode)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddBlackListEntity> {
        override fun createFromParcel(parcel: Parcel): AddBlackListEntity {
            return AddBlackListEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddBlackListEntity?> {
            return arrayOfNulls(size)
        }
    }

    data class RequestEntity(
        var id: Long = 0,
        var driver: DriverEntity? = null
    ) : Parcelable {
        /**
         * The order is the id as a long, then the driver's presence marker, then the driver's own
         * fields only if that marker was non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            if (parcel.readInt() != 0) DriverEntity.CREATOR.createFromParcel(parcel) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            val driver = driver
            if (driver != null) {
                parcel.writeInt(1)
                driver.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RequestEntity> {
            override fun createFromParcel(parcel: Parcel): RequestEntity {
                return RequestEntity(parcel)
            }

            override fun newArray(size: Int): Array<RequestEntity?> {
                return arrayOfNulls(size)
            }
        }

        data class DriverEntity(
            var avatar: String? = null,
            var isBlacklist: Boolean = false,
            var isFavorite: Boolean = false,
            var id: Long = 0L,
            var name: String? = null,
            var surname: String? = null
        ) : Parcelable {
            /**
             * The booleans come back from ints: the 1 written for true reads as true and the 0 as
             * false, and any non-zero value counts as true.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(avatar)
                parcel.writeInt(if (isBlacklist) 1 else 0)
                parcel.writeInt(if (isFavorite) 1 else 0)
                parcel.writeLong(id)
                parcel.writeString(name)
                parcel.writeString(surname)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<DriverEntity> {
                override fun createFromParcel(parcel: Parcel): DriverEntity {
                    return DriverEntity(parcel)
                }

                override fun newArray(size: Int): Array<DriverEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
