/*
 * Holds optional departure and destination places, the current search State, a user-change flag,
 * options and an optional map camera, and flattens them into a Parcel. Each nullable part is
 * preceded by an int marker. The reader checks that marker before calling the nested creator, so
 * both sides must keep the same field order, or every later value is read from the wrong offset.
 */
package com.welroto.modules.core.features.chooseaddress

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class ChooseAddress(
    var departurePlace: PlaceInfo?,
    var destinationPlace: PlaceInfo?,
    var currentState: State,
    var isDeparturePlaceChangeByUser: Boolean,
    var options: Options,
    var mapConfiguration: MapConfiguration?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChooseAddress> {
        override fun createFromParcel(parcel: Parcel): ChooseAddress {
            // Reads in write order: departure marker and place, destination marker and place,
            // state name, flag, options, then map marker and configuration. Any non-zero marker
            // counts as present. A state name that matches no State constant makes valueOf throw
            // IllegalArgumentException.
            return ChooseAddress(
                parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { PlaceInfo.CREATOR.createFromParcel(parcel) },
                parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { PlaceInfo.CREATOR.createFromParcel(parcel) },
                State.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Options.CREATOR.createFromParcel(parcel),
                parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { MapConfiguration.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<ChooseAddress?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null part writes only 0, and a present part writes 1 followed by its fields. For example,
     * no departure with a set destination writes 0, then 1 and the destination's fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        departurePlace?.let {
            out.writeInt(1)
            it.writeToParcel(out, 0)
        } ?: out.writeInt(0)

        destinationPlace?.let {
            out.writeInt(1)
            it.writeToParcel(out, 0)
        } ?: out.writeInt(0)

        // The enum goes out by name rather than ordinal, so reading depends on the constant names,
        // not their order.
        out.writeString(currentState.name)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isDeparturePlaceChangeByUser) 1 else 0)
        options.writeToParcel(out, 0)

        mapConfiguration?.let {
            out.writeInt(1)
            it.writeToParcel(out, 0)
        } ?: out.writeInt(0)
    }

    /**
     * Pairs a name with an android Location. The Location goes through writeParcelable, which
     * records its class name so that readParcelable can rebuild it with the given class loader.
     */
    data class PlaceInfo(var name: String, var location: Location) : Parcelable {
        companion object CREATOR : Parcelable.Creator<PlaceInfo> {
            override fun createFromParcel(parcel: Parcel): PlaceInfo {
                // The non-null assertion makes a missing Location throw rather than produce a
                // place without coordinates.
                return PlaceInfo(
                    parcel.readString()!!,
                    parcel.readParcelable(PlaceInfo::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<PlaceInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeString(name)
            destination.writeParcelable(location, flags)
        }
    }

    /**
     * Two flags stored as ints in declaration order. The creator takes the first int as
     * isNotifyAddressToDriver and the second as isAutoDetectDeparturePlace, so reordering either
     * side swaps them.
     */
    data class Options(
        var isNotifyAddressToDriver: Boolean,
        var isAutoDetectDeparturePlace: Boolean,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options {
                return Options(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeInt(if (isNotifyAddressToDriver) 1 else 0)
            destination.writeInt(if (isAutoDetectDeparturePlace) 1 else 0)
        }
    }

    /**
     * Stores the camera Location through writeParcelable and then the zoom float, matching the
     * order in which createFromParcel reads them.
     */
    data class MapConfiguration(var cameraLocation: Location, var zoom: Float) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MapConfiguration> {
            override fun createFromParcel(parcel: Parcel): MapConfiguration {
                return MapConfiguration(
                    parcel.readParcelable(MapConfiguration::class.java.classLoader)!!,
                    parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<MapConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeParcelable(cameraLocation, flags)
            destination.writeFloat(zoom)
        }
    }

    /**
     * Tells whether the departure or the destination is being searched, and whether by query or on
     * the map. Only the constant names are parcelled.
     */
    enum class State {
        SEARCH_DEPARTURE_BY_QUERY,
        SEARCH_DEPARTURE_BY_MAP,

        SEARCH_DESTINATION_BY_QUERY,
        SEARCH_DESTINATION_BY_MAP,
    }
}
