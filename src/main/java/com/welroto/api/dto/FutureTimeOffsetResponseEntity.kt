/*
 * Models a JSON response whose bounds object carries max and min dates, each converted by
 * DateDeserializer.
 */
package com.welroto.api.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.welroto.api.converters.DateDeserializer

import java.util.Date

data class FutureTimeOffsetResponseEntity(
    @SerializedName("bounds") val bounds: BoundsResponseEntity
) {

    /**
     * Both dates are nullable, so Gson leaves a bound null when its key is missing.
     */
    data class BoundsResponseEntity(
        @SerializedName("max")
        @JsonAdapter(DateDeserializer::class)
        val max: Date?,
        @SerializedName("min")
        @JsonAdapter(DateDeserializer::class)
        val min: Date?
    )
}
