/*
 * Gson response for authentication, holding the user under the "user" key.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class AuthEntity(
    @SerializedName("user")
    val user: UserEntity
)
