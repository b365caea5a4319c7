/*
 * Request body carrying bare coordinates, which Gson writes as a "points" array whose objects hold
 * only latitude and longitude.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class PointsListRequestEntity(@SerializedName("points") val points: List<PointRequestEntity>) {

    data class PointRequestEntity(@SerializedName("latitude") val latitude: Double,
                                  @SerializedName("longitude") val longitude: Double)
}
