/*
 * Converts a domain message into its Gson entity form by copying the url and message id, wrapping
 * the command string in a command object and mapping each receiver in order.
 */
package com.welroto.modules.wsp.domain

import com.welroto.modules.wsp.data.WspMessageEntity
import com.welroto.modules.wsp.data.WspMessageReceiverEntity

class WspDomainMapper {

    companion object {
        @JvmStatic
        fun mapWspMessageToEntity(messageDomain: WspMessageDomain): WspMessageEntity {
            val entity = WspMessageEntity()
            entity.url = messageDomain.url
            entity.requestId = messageDomain.messageId

            // A command object is always attached, so a null domain command still yields a command
            // object whose cmd is null.
            val commandEntity = WspMessageEntity.CommandEntity()
            commandEntity.command = messageDomain.command
            entity.command = commandEntity

            // Null receivers leave the entity's list null rather than empty.
            messageDomain.receivers?.let { receivers ->
                entity.receivers = mapReceivers(receivers)
            }
            return entity
        }

        private fun mapReceivers(list: List<WspMessageReceiverDomain>): List<WspMessageReceiverEntity> {
            val receiversEntity = mutableListOf<WspMessageReceiverEntity>()
            list.forEach {
                receiversEntity.add(mapReceiver(it))
            }
            return receiversEntity
        }

        private fun mapReceiver(wspMessageReceiverDomain: WspMessageReceiverDomain): WspMessageReceiverEntity{
            return WspMessageReceiverEntity(
                    wspMessageReceiverDomain.id,
                    wspMessageReceiverDomain.type
            )
        }
    }
}
