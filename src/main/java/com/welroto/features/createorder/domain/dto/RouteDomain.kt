/*
 * Models a route's distance, duration and list of coordinate points. The SerializedName keys fix
 * the Gson JSON names, so the properties can be renamed without changing them.
 */
package com.welroto.features.createorder.domain.dto

import com.google.gson.annotations.SerializedName

data class RouteDomain(

    @SerializedName("distance")
    val distance: Int,

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("path")
    val path: List<Path>

) {
    data class Path(
        @SerializedName("latitude")
        val latitude: Double,

        @SerializedName("longitude")
        val longitude: Double
    )
}
