package com.welroto.model.container;

import com.welroto.model.entity.MessageEntity;

public class ChatEntity extends EntityListContainer<MessageEntity> {
}
