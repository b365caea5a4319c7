/*
 * Presentation-side driver position, with bearing as Float rather than Double.
 */
package com.welroto.features.driverssearch.presentation.dto

data class Driver(val id: Int , val bearing: Float, val latitude: Double, val longitude: Double)
