/*
 * Request body carrying a list of places, which Gson writes as a "points" array whose objects hold
 * latitude, longitude and address keys.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class PlacesListRequestEntity(@SerializedName("points") val points: List<PlaceRequestEntity>) {

    data class PlaceRequestEntity(@SerializedName("latitude") val latitude: Double,
                                  @SerializedName("longitude") val longitude: Double,
                                  @SerializedName("address") val address: String)
}
