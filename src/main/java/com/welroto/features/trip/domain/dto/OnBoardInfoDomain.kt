/*
 * Pairs a CoordinatesInfoDomain with a TraceDomain value in one result.
 */
package com.welroto.features.trip.domain.dto

data class OnBoardInfoDomain(
    val coordinatesInfoDomain: CoordinatesInfoDomain,
    val TraceDomain: TraceDomain
)
