/*
 * Identifies a trip only by its request id, held as a Long.
 */
package com.welroto.modules.core.features.trip

data class Trip(
  val idRequest: Long
)
