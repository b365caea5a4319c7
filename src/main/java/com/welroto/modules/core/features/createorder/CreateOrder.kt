package com.welroto.modules.core.features.createorder

import com.google.android.gms.maps.model.LatLng

/**
 * @param id - Order ID.
 **/
data class CreateOrder(val id: Int,
                       val isFirstOrder: Boolean,
                       val isFutureRide: Boolean,
                       val departureLocation: LatLng)
