/*
 * Gson-mapped response carrying a list of addresses. Each AddressEntity holds display text, a
 * place id, a latitude/longitude point and a weight. The JSON keys come from the SerializedName
 * annotations.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Declared nullable, so callers must handle null as well as an empty list.
 */
data class AddressListResponseEntity(
    @SerializedName("addresses")
    val addresses: List<AddressEntity>?
) {

    /**
     * Only typeObject is declared nullable. Gson fills the other fields by reflection and does not
     * check Kotlin nullability on them.
     */
    data class AddressEntity(
        @SerializedName("address_primary")
        val addressPrimary: String,
        @SerializedName("address_secondary")
        val addressSecondary: String,
        @SerializedName("full_address")
        val fullAddress: String,
        @SerializedName("is_exact")
        val isExact: Boolean,
        @SerializedName("place_id")
        val placeId: String,
        @SerializedName("point")
        val point: PointEntity,
        @SerializedName("search_type")
        val searchType: String,
        @SerializedName("type_object")
        val typeObject: String?,
        @SerializedName("weight")
        val weight: Int
    ) {
        data class PointEntity(
            @SerializedName("latitude")
            val latitude: Double,
            @SerializedName("longitude")
            val longitude: Double
        )
    }

}
