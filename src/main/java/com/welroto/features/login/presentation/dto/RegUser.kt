package com.welroto.features.login.presentation.dto

data class RegUser(
        val name: String
)
