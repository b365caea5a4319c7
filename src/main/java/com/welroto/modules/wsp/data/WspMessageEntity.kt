/*
 * Gson-mapped message whose request id, resource URL and receivers are all nullable, with the
 * command nested as its own cmd object.
 */
package com.welroto.modules.wsp.data

import com.google.gson.annotations.SerializedName

class WspMessageEntity {
    @SerializedName("wsp_request") var requestId: String? = null
    @SerializedName("resource") var url: String? = null
    @SerializedName("do") var command: CommandEntity? = null
    @SerializedName("to") var receivers: List<WspMessageReceiverEntity>? = null

    class CommandEntity {
        @SerializedName("cmd") var command: String? = null
    }
}
