/*
 * Parcelable snapshot of the address choice, with its nested types inside. Departure, destination
 * and map configuration may be null, so the screen can start without them, while the current state
 * and the options are always required.
 */
package com.welroto.features.chooseaddress.data.dto

import android.location.Location
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChooseAddressEntity(
    var departurePlace: PlaceInfoEntity?,
    var destinationPlace: PlaceInfoEntity?,
    var currentState: StateEntity,
    var isDeparturePlaceChangeByUser: Boolean,
    var options: OptionsEntity,
    var mapConfiguration: MapConfigurationEntity?
) : Parcelable {

    @Parcelize
    data class PlaceInfoEntity(
        var name: String,
        var location: Location
    ) : Parcelable

    @Parcelize
    data class MapConfigurationEntity(
        var cameraLocation: Location,
        var zoom: Float
    ) : Parcelable

    /**
     * Four modes: what is being searched (departure or destination) and how (text query or map).
     */
    enum class StateEntity {
        SEARCH_DEPARTURE_BY_QUERY,
        SEARCH_DEPARTURE_BY_MAP,
        SEARCH_DESTINATION_BY_QUERY,
        SEARCH_DESTINATION_BY_MAP
    }

    @Parcelize
    data class OptionsEntity(
        var isNotifyAddressToDriver: Boolean,
        var isAutoDetectDeparturePlace: Boolean
    ) : Parcelable
}
