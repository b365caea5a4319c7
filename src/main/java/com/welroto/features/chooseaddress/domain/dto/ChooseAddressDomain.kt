/*
 * Holds the state of an address-choosing flow and flattens it into an Android Parcel so it can be
 * rebuilt later. The state is the optional departure and destination places, which of four search
 * modes is active, whether the user changed the departure, two option flags and an optional map
 * camera. writeToParcel and the Parcel constructor must stay in lockstep: each field is written
 * and read in the same order. Nested objects are written inline by their own writeToParcel and
 * rebuilt by their own CREATOR. Each nullable nested value is preceded by an int flag, 1 for
 * present and 0 for absent.
 */
package com.welroto.features.chooseaddress.domain.dto

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class ChooseAddressDomain(
    var departurePlace: PlaceInfoDomain?,
    var destinationPlace: PlaceInfoDomain?,
    var currentState: StateDomain,
    var isDeparturePlaceChangeByUser: Boolean,
    val options: OptionsDomain,
    val mapConfiguration: MapConfigurationDomain?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and reads each nullable place
     * or map configuration only when its flag is nonzero; for example, flags 0 then 1 give a null
     * departurePlace and a destination read from the bytes that follow.
     */
    constructor(parcel: Parcel) : this(
        departurePlace = if (parcel.readInt() != 0) PlaceInfoDomain.CREATOR.createFromParcel(parcel) else null,
        destinationPlace = if (parcel.readInt() != 0) PlaceInfoDomain.CREATOR.createFromParcel(parcel) else null,
        currentState = StateDomain.valueOf(parcel.readString()!!),
        isDeparturePlaceChangeByUser = parcel.readInt() != 0,
        options = OptionsDomain.CREATOR.createFromParcel(parcel),
        mapConfiguration = if (parcel.readInt() != 0) MapConfigurationDomain.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested place is written inline rather than with writeParcelable, which is why the
        // reader calls PlaceInfoDomain.CREATOR directly instead of readParcelable.
        departurePlace?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        destinationPlace?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(currentState.name)
        parcel.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
        // Options are non-null, so no presence flag precedes them.
        options.writeToParcel(parcel, 0)

        mapConfiguration?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * A named place and its Location; both are required when reading back, so a null name or
     * location makes the !! checks throw.
     */
    data class PlaceInfoDomain(
        var name: String,
        var location: Location
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(PlaceInfoDomain::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeParcelable(location, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PlaceInfoDomain> {
            override fun createFromParcel(parcel: Parcel): PlaceInfoDomain = PlaceInfoDomain(parcel)
            override fun newArray(size: Int): Array<PlaceInfoDomain?> = arrayOfNulls(size)
        }
    }

    /**
     * Map camera position and zoom, written as a parcelable Location followed by a float and read
     * back in that order.
     */
    data class MapConfigurationDomain(
        var cameraLocation: Location,
        var zoom: Float
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            cameraLocation = parcel.readParcelable(MapConfigurationDomain::class.java.classLoader)!!,
            zoom = parcel.readFloat()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(cameraLocation, flags)
            parcel.writeFloat(zoom)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MapConfigurationDomain> {
            override fun createFromParcel(parcel: Parcel): MapConfigurationDomain = MapConfigurationDomain(parcel)
            override fun newArray(size: Int): Array<MapConfigurationDomain?> = arrayOfNulls(size)
        }
    }

    /**
     * Which place is being chosen and whether it is chosen by text query or on the map; it is
     * parceled by constant name.
     */
    enum class StateDomain {
        SEARCH_DEPARTURE_BY_QUERY,
        SEARCH_DEPARTURE_BY_MAP,
        SEARCH_DESTINATION_BY_QUERY,
        SEARCH_DESTINATION_BY_MAP
    }

    data class OptionsDomain(
        var isNotifyAddressToDriver: Boolean,
        var isAutoDetectDeparturePlace: Boolean,
    ) : Parcelable {
        /**
         * Booleans travel as ints, with nonzero meaning true, in the order notify-to-driver then
         * auto-detect.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isNotifyAddressToDriver) 1 else 0)
            parcel.writeInt(if (isAutoDetectDeparturePlace) 1 else 0)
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

    companion object CREATOR : Parcelable.Creator<ChooseAddressDomain> {
        override fun createFromParcel(parcel: Parcel): ChooseAddressDomain = ChooseAddressDomain(parcel)
        override fun newArray(size: Int): Array<ChooseAddressDomain?> = arrayOfNulls(size)
    }
}
