/*
 * Holds a Facebook profile's id, names, picture and nullable email.
 */
package com.welroto.features.login.data.dto

data class FacebookProfileData(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val picture: String,
    val email: String?
)
