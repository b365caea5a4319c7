/*
 * Holds a single time-to-start value, which is zero when not given.
 */
package com.welroto.features.trip.domain.dto

data class TripStartTimeDomain (
        val timeToStartTrip: Long = 0
)
