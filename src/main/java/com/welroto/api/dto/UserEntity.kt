/*
 * Gson model of a user record, where each SerializedName pins the JSON key independently of the
 * Kotlin property name.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Several keys differ from their properties: status becomes userType, name and surname become
 * firstName and lastName, and hide_phone becomes isPhoneHide.
 */
data class UserEntity(
    @SerializedName("id")
    val id: Long,

    @SerializedName("token")
    val token: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("platform")
    val platform: String,

    @SerializedName("version")
    val version: String,

    @SerializedName("promocode")
    val promoCode: String,

    @SerializedName("status")
    val userType: String?,

    @SerializedName("name")
    val firstName: String?,

    @SerializedName("surname")
    val lastName: String?,

    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("hide_phone")
    val isPhoneHide: Boolean
)
