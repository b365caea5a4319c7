package com.welroto.features.trip.domain.dto

import com.welroto.modules.utils.InvalidValues

data class CoordinatesInfoDomain(
    val latitude: Double = InvalidValues.INVALID_DOUBLE_VALUE,
    val longitude: Double = InvalidValues.INVALID_DOUBLE_VALUE,
    val arrivalDistance: Long = InvalidValues.INVALID_LONG_VALUE,
    val arrivalTime: Long = InvalidValues.INVALID_LONG_VALUE,
    val points: List<PlaceInfoDomain> = ArrayList(),
    val bearing: Float = InvalidValues.INVALID_FLOAT_VALUE
)
