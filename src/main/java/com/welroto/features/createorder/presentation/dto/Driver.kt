package com.welroto.features.createorder.presentation.dto

/**
 * Driver entity.
 *
 * @property id unique identifier of a driver.
 * @property bearing angle of a direction a driver drives on a map.
 * @property latitude latitude position of a driver.
 * @property longitude longitude position of a driver.
 *
 */
data class Driver(
    val id: Int,
    val bearing: Float,
    val latitude: Double,
    val longitude: Double
)
