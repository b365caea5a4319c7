/*
 * Models a routing reply as Gson-mapped classes. It holds a list of routes, and each route has an
 * integer distance, an integer duration and an ordered list of coordinate points.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class RouteResponseEntity(
        @SerializedName("routes")
        val routes: List<Route>
) {

    data class Route(
            @SerializedName("distance")
            val distance: Int,
            @SerializedName("duration")
            val duration: Int,
            @SerializedName("path")
            val path: List<Path>
    ) {

        /**
         * Each point is a latitude and longitude pair of doubles, kept in the order the JSON array
         * lists them.
         */
        data class Path(
                @SerializedName("latitude")
                val latitude: Double,
                @SerializedName("longitude")
                val longitude: Double
        )

    }
}
