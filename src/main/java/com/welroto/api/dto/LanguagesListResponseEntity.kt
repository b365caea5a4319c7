/*
 * Models a JSON list of languages; Gson fills each entry's code and its two names from the keys
 * given in the annotations.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName

data class LanguagesListResponseEntity(
    @SerializedName("languages") val languages: List<LanguageResponseEntity>
) {
    data class LanguageResponseEntity(
        @SerializedName("code") val code: String,
        @SerializedName("localized_name") val localizedName: String,
        @SerializedName("self_name") val selfName: String,
    )
}
