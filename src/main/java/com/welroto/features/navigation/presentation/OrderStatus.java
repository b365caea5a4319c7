package com.welroto.features.navigation.presentation;

/**
 * Order states, declared from creation through to the end of the trip.
 */
public enum OrderStatus {

    // Order created and waiting for exclusive
    EXCLUSIVE,

    ARRIVED,

    // Client in the car, trip is started
    ON_BOARD,

    // Trip has ended
    DONE
}
