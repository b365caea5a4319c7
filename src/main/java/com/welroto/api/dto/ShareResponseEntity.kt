/*
 * Gson model holding the single url string of a share response.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class ShareResponseEntity(
    @SerializedName("url")
    val url: String
)
