/*
 * Pairs a CoordinatesInfo with a Trace in one immutable value; unlike CoordinatesInfo, it is not
 * Parcelable.
 */
package com.welroto.features.trip.presentation.dto

data class OnBoardInfo(val coordinatesInfo: CoordinatesInfo, val trace: Trace)
