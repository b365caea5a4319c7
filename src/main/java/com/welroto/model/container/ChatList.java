/*
 * Keeps a chat's message list together with the chat's destination id, avatar name and receiver
 * type. Loaded batches go through addNewMessages, which drops messages whose ids are already held
 * before appending them at the end. Single messages go through upsertMessage, which either updates
 * a matching held message's id or inserts the new one at the front. getLastMessageId reads the id
 * of the element at the end of the list.
 */
package com.welroto.model.container;

import android.text.TextUtils;

import com.welroto.model.entity.ChatMessage;

import java.util.List;

public class ChatList extends EntityListContainer<ChatMessage> {

    private String avatarName;
    private long destId;
    private String receiverType;

    /**
     * Removes duplicates from the caller's list in place, so the passed list is changed. j
     * advances only when nothing was removed, because removal shifts the next element into index
     * j. Only ids already in the container are checked, not repeats within the new batch itself.
     */
    public void addNewMessages(List<ChatMessage> newMessages) {
        //if any new messages were loaded twice
        //remove them from the new messages list
        for (int j = 0; j < newMessages.size(); ) {
            boolean alreadyExists = false;
            for (ChatMessage message : getItems()) {
                if (message.getMessageId() == newMessages.get(j).getMessageId()) {
                    alreadyExists = true;
                    newMessages.remove(j);
                    break;
                }
            }

            if (!alreadyExists) {
                j++;
            }
        }
        addAll(newMessages);
    }

    /**
     * Returns false for a message addressed to another destination. Matching is by label, and a
     * match only copies the incoming message id onto the held message; a message with no match is
     * put at index 0.
     */
    public boolean upsertMessage(ChatMessage message) {
        //if the message belongs to this chat
        if (message.getDestId() == destId) {
            //check if it exists
            for (int i = 0; i < size(); i++) {
                ChatMessage temp = get(i);
                //if so
                if (temp.getLabel() == message.getLabel()) {
                    //just update the id
                    temp.setMessageId(message.getMessageId());
                    return true;
                }
            }

            //otherwise
            //add it
            items.add(0, message);
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when the list is empty; otherwise the id of the element at the end, while
     * upsertMessage puts new messages at the front.
     */
    public long getLastMessageId() {
        if (items != null && !items.isEmpty()) {
            return items.get(items.size() - 1)
                    .getMessageId();
        }
        return 0;
    }

    /**
     * True when the avatar name is neither null nor empty.
     */
    public boolean hasAvatarName() {
        return !TextUtils.isEmpty(avatarName);
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }
}
