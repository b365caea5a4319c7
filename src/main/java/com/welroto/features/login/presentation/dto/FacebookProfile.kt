package com.welroto.features.login.presentation.dto

internal data class FacebookProfile(
        val id: Long,
        val firstName: String,
        val lastName: String,
        val picture: String,
        val email: String
)
