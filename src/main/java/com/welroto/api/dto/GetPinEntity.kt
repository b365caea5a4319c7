/*
 * Holds the delay value that Gson reads from the response JSON.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class GetPinEntity(
    @SerializedName("delay") val delay: Long
)
