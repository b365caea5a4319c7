/*
 * Gson model for the wrapped array, whose entries each carry a driver id, latitude, longitude,
 * bearing and creation time.
 */
package com.welroto.api.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.welroto.api.converters.DateDeserializer
import java.util.Date

data class WrapResponseEntity(
    @SerializedName("wrapped")
    val wrapped: List<WrapEntity>
) {

    /**
     * The ctime value is parsed by DateDeserializer instead of Gson's default date handling.
     */
    data class WrapEntity(
        @SerializedName("bearing")
        val bearing: Double,

        @SerializedName("ctime")
        @JsonAdapter(DateDeserializer::class)
        val createTime: Date,

        @SerializedName("id_driver")
        val idDriver: Int,

        @SerializedName("latitude")
        val latitude: Double,

        @SerializedName("longitude")
        val longitude: Double
    )

}
