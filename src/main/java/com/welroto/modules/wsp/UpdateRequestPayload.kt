/*
 * Gson request body carrying one request id under the key id_request.
 */
package com.welroto.modules.wsp

import com.google.gson.annotations.SerializedName

data class UpdateRequestPayload(@SerializedName("id_request") val requestId: Long)
