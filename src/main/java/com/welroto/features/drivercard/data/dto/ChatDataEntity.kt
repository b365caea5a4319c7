/*
 * Holds a driver's id with an optional avatar and user type.
 */
package com.welroto.features.drivercard.data.dto

data class ChatDataEntity(
    val driverId: Long,
    val avatar: String?,
    val typeOfUser: String?
)
