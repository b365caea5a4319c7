/*
 * Immutable driver record with car details, a note and blacklist and favorite flags. Among its
 * strings, only firstName is non-null.
 */
package com.welroto.features.endtrip.data.dto

data class DriverEntity(
    val avatar: String?,
    val carBrand: String?,
    val carIcon: String?,
    val carModel: String?,
    val id: Long,
    val manufactureYear: Int,
    val firstName: String,
    val lastName: String?,
    val userNote: String?,
    val isBlackList: Boolean,
    val isFavorite: Boolean
)
