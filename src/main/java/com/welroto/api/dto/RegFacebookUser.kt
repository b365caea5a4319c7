/*
 * Gson maps the response JSON onto this class, reading the nested "settings" object into Settings
 * by each SerializedName key.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Answer of AuthHttpApi.registerFacebookUser; the shape of RegUserEntity.
 */
data class RegFacebookUser(
        @SerializedName("settings")
        val settings: Settings) {

    /**
     * Only name is declared non-nullable; avatar, email and surname may come back null.
     */
    data class Settings(
            @SerializedName("avatar")
            val avatar: String?,
            @SerializedName("email")
            val email: String?,
            @SerializedName("name")
            val name: String,
            @SerializedName("surname")
            val surname: String?
    )
}
