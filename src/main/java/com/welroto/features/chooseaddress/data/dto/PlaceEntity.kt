/*
 * Parcelable place for address search results. Only location and isFavorite are var, so those two
 * can be filled in or toggled after creation while the rest stay fixed.
 */
package com.welroto.features.chooseaddress.data.dto

import android.location.Location
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlaceEntity(
    val placeId: String,
    val placeName: String,
    val placeSubName: String?,
    var location: Location?,
    var isFavorite: Boolean,
    val isExact: Boolean,
    val isHistory: Boolean,
    val searchType: String?,
    val typeObject: String?
) : Parcelable
