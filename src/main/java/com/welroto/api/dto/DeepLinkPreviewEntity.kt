package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Entity для JSON
 */
data class DeepLinkPreviewEntity(
        @SerializedName("type")
        val type: String
)
