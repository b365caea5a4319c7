/*
 * Holds an order id, first-order and future-ride flags, and departure coordinates.
 */
package com.welroto.features.createorder.domain.dto

import com.google.android.gms.maps.model.LatLng

data class CreateOrderDomain(
    val id: Int,
    val isFirstOrder: Boolean,
    val isFutureRide: Boolean,
    val departureLocation: LatLng
)
