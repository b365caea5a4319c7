/*
 * Holds the result of creating an order: its id, first-order and future-ride flags, and departure
 * coordinates.
 */
package com.welroto.features.createorder.data.dto

import com.google.android.gms.maps.model.LatLng

data class CreateOrderEntity(
        val id: Int,
        val isFirstOrder: Boolean,
        val isFutureRide: Boolean,
        val departureLocation: LatLng)
