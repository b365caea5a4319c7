/*
 * Holds the payment gateway's reply, a card number and a URL, both nullable and both marked with
 * Gsons.RequiredField.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName
import com.welroto.modules.utils.converters.Gsons

data class PaymentGatewayResponseEntity(@SerializedName("n_card") @field:Gsons.RequiredField val cardNumber: Int?,
                                        @SerializedName("url") @field:Gsons.RequiredField val url: String?)
