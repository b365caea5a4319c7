/*
 * Holds two Int counters, futuresRidesCount and futuresRidesConfirmCount, in an immutable data
 * class.
 */
package com.welroto.modules.featureridesobserver

data class FutureRidesInfo(
        val futuresRidesCount: Int,
        val futuresRidesConfirmCount: Int
)
