/*
 * Holds a user's id, token, phone with region code, promo code, profile fields and a phone-hiding
 * flag; every field is required and non-null.
 */
package com.welroto.features.login.data.dto

data class UserData(val id: Long,
                    val token: String,
                    val phone: String,
                    val regionCode: String,
                    val promoCode: String,
                    val name: String,
                    val surName: String,
                    val avatar: String,
                    val email: String,
                    val isPhoneHide: Boolean)
