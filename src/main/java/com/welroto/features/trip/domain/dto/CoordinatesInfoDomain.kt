/*
 * Describes a position with arrival distance, time, bearing and a list of points. A
 * default-constructed instance holds the InvalidValues constants for every scalar and an empty
 * points list.
 */
package com.welroto.features.trip.domain.dto

import com.welroto.features.createorder.domain.dto.PlaceInfoDomain
import com.welroto.modules.utils.InvalidValues

data class CoordinatesInfoDomain(
    val latitude: Double = InvalidValues.invalidDouble,
    val longitude: Double = InvalidValues.invalidDouble,
    val arrivalDistance: Long = InvalidValues.invalidLong,
    val arrivalTime: Long = InvalidValues.invalidLong,
    val points: List<PlaceInfoDomain> = ArrayList(),
    val bearing: Float = InvalidValues.invalidFloat
)
