/*
 * Describes one route point (departure, destination or stop) at an index, with an optional chosen
 * place and driver-notification options, all Parcelable. PointDomain's writeToParcel writes its
 * own fields and calls the nested PlaceInfoDomain and OptionsDomain writers inline, with no length
 * or type markers. Because of that, the Parcel constructor must call the nested CREATORs at
 * exactly the same positions.
 */
package com.welroto.features.selectpoint.domain.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class PointDomain(
    val index: Int,
    val selectType: SelectTypeDomain,
    val place: PlaceInfoDomain?,
    val pointType: PointTypeDomain,
    val options: OptionsDomain
) : Parcelable {

    enum class SelectTypeDomain {
        CREATE,
        UPDATE
    }

    enum class PointTypeDomain {
        DEPARTURE,
        DESTINATION,
        STOP
    }


    data class PlaceInfoDomain(
        val id: String,
        var name: String,
        var location: LatLng
    ) : Parcelable {
        /**
         * LatLng is read inline through its CREATOR, matching writeToParcel, which writes it
         * directly rather than through writeParcelable.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            LatLng.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            location.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PlaceInfoDomain> {
            override fun createFromParcel(parcel: Parcel): PlaceInfoDomain {
                return PlaceInfoDomain(parcel)
            }

            override fun newArray(size: Int): Array<PlaceInfoDomain?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class OptionsDomain(
        var isNotifyAddressToDriver: Boolean
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0
        )

        /**
         * The single boolean is stored as an int and read back as true for any nonzero value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isNotifyAddressToDriver) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionsDomain> {
            override fun createFromParcel(parcel: Parcel): OptionsDomain {
                return OptionsDomain(parcel)
            }

            override fun newArray(size: Int): Array<OptionsDomain?> {
                return arrayOfNulls(size)
            }
        }

    }


    /**
     * Enums are stored by name, so valueOf throws if a stored name no longer matches any constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        SelectTypeDomain.valueOf(parcel.readString()!!),
        parcel.readInt().let { if (it != 0) PlaceInfoDomain.CREATOR.createFromParcel(parcel) else null },
        PointTypeDomain.valueOf(parcel.readString()!!),
        OptionsDomain.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(selectType.name)
        // This presence flag keeps the reader aligned. Without it, a null place would leave the
        // following pointType read at the wrong position.
        parcel.writeInt(if (place != null) 1 else 0)
        place?.writeToParcel(parcel, 0)

        parcel.writeString(pointType.name)
        options.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PointDomain> {
        override fun createFromParcel(parcel: Parcel): PointDomain {
            return PointDomain(parcel)
        }

        override fun newArray(size: Int): Array<PointDomain?> {
            return arrayOfNulls(size)
        }
    }
}
