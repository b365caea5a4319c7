/*
 * Immutable fare and progress snapshot: price with currency details, distance, and several time
 * and waiting values.
 */
package com.welroto.features.trip.domain.dto

data class TraceDomain(
    val price: Float,
    val currency: String,
    val currencySymbol: String,
    val distance: Long,
    val time: Long,
    val remainingTime: Long,
    val transitWaiting: Long,
    val transitWaitingPrice: Float
)
