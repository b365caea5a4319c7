/*
 * Request body whose key contains a dot, sent as one flat field.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class ShareBodyEntity(
        @SerializedName("share.id_driver")
        val driverIds: String
)
