/*
 * Converts MessageEntity objects into ChatMessage objects, one at a time or as a list. Text,
 * source id, destination id and message type go through the constructor; delivered, read, local
 * read and message times, id and label are copied by setters.
 */
package com.welroto.model.entity;

import java.util.ArrayList;
import java.util.List;

public final class ChatMapper {

    /**
     * Private constructor: only the static methods are meant to be used.
     */
    private ChatMapper(){};

    public static ChatMessage mapMessageEntityToChatMessage(MessageEntity entity) {
        ChatMessage message = new ChatMessage(entity.getChatMessage(), entity.getSrcId(), entity.getDestId(), entity.getTypeOfMessage());
        message.setDeliveredDateTime(entity.getDeliveredDateTime());
        message.setReadDateTime(entity.getReadDateTime());
        message.setMessageId(entity.getMessageId());
        message.setLabel(entity.getLabel());
        message.setLocalReadDateTime(entity.getLocalReadDateTime());
        message.setMessageDateTime(entity.getMessageDateTime());
        return message;
    }

    /**
     * A null input list gives an empty list; otherwise each entity is mapped in order, so the
     * output matches the input's size and order.
     */
    public static List<ChatMessage> mapMessageEntityListToChatMessageList(List<MessageEntity> entities) {
        List<ChatMessage> messages = new ArrayList<>();

        if (entities == null)
            return messages;

        for (MessageEntity entity : entities)
            messages.add(mapMessageEntityToChatMessage(entity));

        return messages;
    }

}
