/*
 * One route point being chosen: its index, whether it is created or updated, and its role
 * (departure, destination or stop). It also holds its place, null until one is picked, and its
 * options; it is parcelable, like its nested types.
 */
package com.welroto.features.selectpoint.data.dto

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PointEntity(
    val index: Int,
    val selectType: SelectTypeEntity,
    var place: PlaceInfoEntity?,
    val pointType: PointTypeEntity,
    val options: OptionsEntity
) : Parcelable {

    enum class SelectTypeEntity {
        CREATE,
        UPDATE
    }

    enum class PointTypeEntity {
        DEPARTURE,
        DESTINATION,
        STOP
    }

    @Parcelize
    data class PlaceInfoEntity(
        val id: String,
        var name: String,
        var location: LatLng
    ) : Parcelable

    @Parcelize
    data class OptionsEntity(
        var isNotifyAddressToDriver: Boolean
    ) : Parcelable
}
