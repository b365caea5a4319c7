/*
 * Bundles a driver id with nullable avatar and user-type strings for chat.
 */
package com.welroto.features.drivercard.domain.dto

data class ChatDataDomain(
    val driverId: Long,
    val avatar: String?,
    val typeOfUser: String?
)
