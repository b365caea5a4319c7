/*
 * Holds the reply to sending a referral promo. The message is annotated with Gsons.RequiredField,
 * and the promo details may be null.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName
import com.welroto.modules.utils.converters.Gsons

data class SendPromoReferralResponseEntity(
    @SerializedName("message")
    @Gsons.RequiredField
    val message: String,
    @SerializedName("promo")
    val promo: Promo?
) {

    /**
     * The numeric terms are discount and proportion as floats and maxRide as an integer. display
     * and currencySymbol are text, and description may be null.
     */
    data class Promo(
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("description")
        val description: String?,
        @SerializedName("discount")
        val discount: Float,
        @SerializedName("display")
        val display: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("max_ride")
        val maxRide: Int,
        @SerializedName("proportion")
        val proportion: Float,
        @SerializedName("title")
        val title: String
    )

}
