package com.welroto.features.login.presentation.dto

internal data class GetPin(
        val delay: Long
)
