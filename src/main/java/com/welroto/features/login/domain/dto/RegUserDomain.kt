/*
 * Immutable value holding only the name used to register a user.
 */
package com.welroto.features.login.domain.dto

data class RegUserDomain(
        val name: String
)
