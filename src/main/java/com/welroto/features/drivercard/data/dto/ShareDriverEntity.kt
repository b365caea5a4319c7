/*
 * Wraps a driver id, the single value this entity holds.
 */
package com.welroto.features.drivercard.data.dto

data class ShareDriverEntity(
    val driverId: Long
)
