/*
 * Wraps only the id of the driver being shared.
 */
package com.welroto.features.drivercard.domain.dto

data class ShareDriverDomain(
    val driverId: Long,
)
