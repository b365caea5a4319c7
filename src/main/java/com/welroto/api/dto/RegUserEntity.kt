/*
 * Describes a user record that Gson reads from JSON into three nested objects. customer carries a
 * token, recent carries a name, and settings carries the full profile. Each Kotlin property is
 * bound to its JSON key through SerializedName, so a property can be renamed without changing the
 * wire format.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class RegUserEntity(
        @SerializedName("customer")
        val customer: Customer,
        @SerializedName("recent")
        val recent: Recent,
        @SerializedName("settings")
        val settings: Settings) {

    /**
     * Its token comes from the customer object and is separate from Settings.token, even though
     * both use the key token.
     */
    data class Customer(
            @SerializedName("token")
            val token: String
    )

    data class Recent(
            @SerializedName("name")
            val name: String
    )

    /**
     * Nullable types mark profile keys that may be null or absent. The key hide_phone is bound to
     * isPhoneHide, so code and JSON use different names for the same flag.
     */
    data class Settings(
            @SerializedName("avatar")
            val avatar: String?,
            @SerializedName("email")
            val email: String?,
            @SerializedName("hide_phone")
            val isPhoneHide: Boolean,
            @SerializedName("id")
            val id: Long,
            @SerializedName("name")
            val name: String,
            @SerializedName("nickname")
            val nickname: String?,
            @SerializedName("phone")
            val phone: String,
            @SerializedName("platform")
            val platform: String,
            @SerializedName("promocode")
            val promocode: String,
            @SerializedName("status")
            val status: String?,
            @SerializedName("surname")
            val surname: String?,
            @SerializedName("token")
            val token: String,
            @SerializedName("version")
            val version: String
    )

}
