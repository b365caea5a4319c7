/*
 * Gson maps a card-list JSON payload onto these classes: the "card" array fills cards, which
 * carries Gsons.RequiredField, and each entry's "type" goes through CardTypeDeserializer.
 */
package com.welroto.api.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.welroto.api.converters.CardTypeDeserializer
import com.welroto.modules.utils.converters.Gsons

/**
 * Entity для JSON
 */
data class CardListResponseEntity(
        @SerializedName("card")
        @Gsons.RequiredField
        val cards: List<CardResponseEntity>
) {
    /**
     * pan is nullable, so an entry without "pan" still parses.
     */
    data class CardResponseEntity(
            @SerializedName("n_card")
            val id: Int,
            @SerializedName("pan")
            val pan: String?,
            @JsonAdapter(CardTypeDeserializer::class)
            @SerializedName("type")
            val type: CardTypeResponseEntity
    ) {

        /**
         * CardTypeDeserializer must return one of these values for the type field.
         */
        enum class CardTypeResponseEntity {
            VISA, MASTERCARD, MAESTRO, MIR, UNDEFINED
        }
    }
}
