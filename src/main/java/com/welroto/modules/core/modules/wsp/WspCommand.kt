/*
 * Holds a command string and a payload, which Gson maps to the JSON keys cmd and payload.
 */
package com.welroto.modules.core.modules.wsp

import com.google.gson.annotations.SerializedName

data class WspCommand(
        @SerializedName("cmd") var command: String?,
        @SerializedName("payload") var payload: String?
)
