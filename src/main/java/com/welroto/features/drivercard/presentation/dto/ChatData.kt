/*
 * Immutable value pairing a driver id with optional avatar and user-type strings.
 */
package com.welroto.features.drivercard.presentation.dto

data class ChatData(
    val driverId: Long,
    val avatar: String?,
    val typeOfUser: String?
)
