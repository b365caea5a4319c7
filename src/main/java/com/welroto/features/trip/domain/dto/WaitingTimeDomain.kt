/*
 * Holds a single waiting-time value, which is zero when not given.
 */
package com.welroto.features.trip.domain.dto

data class WaitingTimeDomain(
        val waitingTime: Long = 0
)
