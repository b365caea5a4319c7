/*
 * Internal immutable profile value: a numeric id, names, a picture and an email, all non-null.
 */
package com.welroto.features.login.domain.dto

internal data class FacebookProfileDomain(
        val id: Long,
        val firstName: String,
        val lastName: String,
        val picture: String,
        val email: String
)
