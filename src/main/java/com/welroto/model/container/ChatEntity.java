/*
 * Holds a chat's message entities, adding named wrappers that append a batch of messages and read
 * one by index.
 */
package com.welroto.model.container;

import com.welroto.model.entity.MessageEntity;

import java.util.List;

public class ChatEntity extends EntityListContainer<MessageEntity> {

    public void addMessages(List<MessageEntity> messages) {
        addAll(messages);
    }

    public MessageEntity getMessage(int index) {
        return get(index);
    }
}
