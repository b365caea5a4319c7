/*
 * Immutable value holding only the id of a selected driver.
 */
package com.welroto.features.mydrivers.domain.dto

data class MyDriverSelectedDomain(
    val id: Long
)
