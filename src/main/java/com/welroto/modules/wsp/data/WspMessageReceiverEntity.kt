/*
 * Receiver id and type as held in a message entity's receiver list.
 */
package com.welroto.modules.wsp.data

data class WspMessageReceiverEntity(
        var id: Long,
        val type: String
)
