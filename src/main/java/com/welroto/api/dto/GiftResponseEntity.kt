/*
 * Reads a gift status from JSON, with GiftStatusDeserializer turning the raw status value into the
 * GiftStatusResponseEntity enum.
 */
package com.welroto.api.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.welroto.api.converters.GiftStatusDeserializer

data class GiftResponseEntity(
    @SerializedName("status")
    @JsonAdapter(GiftStatusDeserializer::class)
    val status: GiftStatusResponseEntity
) {
    enum class GiftStatusResponseEntity {
        AVAILABLE, INSTANT, HIDDEN
    }
}
