/*
 * Gson response holding one address, reusing AddressListResponseEntity.AddressEntity.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class AddressResponseEntity(
    @SerializedName("address")
    val address: AddressListResponseEntity.AddressEntity
)
