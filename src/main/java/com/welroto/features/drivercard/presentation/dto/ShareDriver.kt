/*
 * Immutable value carrying only the id of a driver to share.
 */
package com.welroto.features.drivercard.presentation.dto

data class ShareDriver(
    val driverId: Long
)
