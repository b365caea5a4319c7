/*
 * A parcelable trip point with a string id, a name, map coordinates as a Maps LatLng, and whether
 * it has been passed.
 */
package com.welroto.features.changetrippoints.data.dto

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PointEntity(
        val id: String,
        val name: String,
        val location: LatLng,
        val isPassed: Boolean) : Parcelable
