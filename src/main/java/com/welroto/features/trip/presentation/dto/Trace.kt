/*
 * Bundles one route's distance, elapsed and remaining time, mutable price and transit-waiting info
 * into a value.
 */
package com.welroto.features.trip.presentation.dto

data class Trace(
    val distance: Long,
    val time: Long,
    val remainingTime: Long,
    var price: OrderPrice,
    val transitWaitingInfo: TransitWaitingInfo
)
