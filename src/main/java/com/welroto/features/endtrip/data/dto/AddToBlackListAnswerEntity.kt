/*
 * Gson reads the JSON status field into addToBlacklistStatus, which stays 0 when the field is
 * absent.
 */
package com.welroto.features.endtrip.data.dto

import com.google.gson.annotations.SerializedName

data class AddToBlackListAnswerEntity(
    @SerializedName("status")
    val addToBlacklistStatus: Int = 0
)
