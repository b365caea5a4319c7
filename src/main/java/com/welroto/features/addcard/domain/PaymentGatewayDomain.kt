/*
 * Holds a payment gateway's card number and URL, which Gson fills from the JSON keys n_card and
 * url.
 */
package com.welroto.features.addcard.domain

import com.google.gson.annotations.SerializedName

data class PaymentGatewayDomain(

    @SerializedName("n_card")
    val cardNumber: Int?,
    @SerializedName("url")
    val url: String?,

    )
