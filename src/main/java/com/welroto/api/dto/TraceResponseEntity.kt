/*
 * Gson model for a trace response: the JSON object under the trace key is deserialized into the
 * nested TraceEntity, which carries price, distance, time and waiting figures plus the currency to
 * show them in.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class TraceResponseEntity(
    @SerializedName("trace")
    val trace: TraceEntity
) {

    /**
     * Only undiscountedPrice is nullable here; the JSON waiting key maps to isWaiting, so
     * properties can be renamed without changing the wire keys.
     */
    data class TraceEntity(
        @SerializedName("currency")
        val currency: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("distance")
        val distance: Long,
        @SerializedName("price")
        val price: Float,
        @SerializedName("remaining_time")
        val remainingTime: Long,
        @SerializedName("time")
        val time: Long,
        @SerializedName("transit_waiting")
        val transitWaiting: Long,
        @SerializedName("transit_waiting_price")
        val transitWaitingPrice: Float,
        @SerializedName("undiscounted_price")
        val undiscountedPrice: Float?,
        @SerializedName("waiting")
        val isWaiting: Boolean
    )

}
