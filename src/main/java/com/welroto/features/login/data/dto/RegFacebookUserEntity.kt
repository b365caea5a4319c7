/*
 * Holds registration fields; only name is required, and the rest default to empty strings.
 */
package com.welroto.features.login.data.dto

data class RegFacebookUserEntity(val name: String,
                                 val surName: String = "",
                                 val avatar: String = "",
                                 val email: String = "")
