/*
 * Holds a driver id with a bearing, coordinates and a creation time.
 */
package com.welroto.features.createorder.domain.dto

import java.util.Date

data class WrapDomain(
    val bearing: Double,
    val createTime: Date,
    val idDriver: Int,
    val latitude: Double,
    val longitude: Double
)
