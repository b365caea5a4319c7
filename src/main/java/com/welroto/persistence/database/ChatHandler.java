/*
 * Coordinates chat messages between the JSON parsers, DBHandler storage and app broadcasts, and
 * holds state in a lazily created singleton. Incoming batches go through receiveMessages: they are
 * saved, queued in chatEntities and followed by a chat-info request whose reply handleNewContact
 * pairs with the oldest queued batch, first in first out. Outgoing messages are added to
 * pendingMessages with a label from nextLabel. handleSentMessage removes them by that label once
 * the server echo is parsed. The label counter is persisted in SharedPreferencesWork on every
 * increment and reloaded by the constructor, so labels keep rising across restarts.
 */
package com.welroto.persistence.database;

import android.content.Context;
import android.content.Intent;

import com.welroto.controller.parser.ParserJsonChat;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.container.ChatEntity;
import com.welroto.model.entity.ContactChatEntity;
import com.welroto.model.entity.MessageEntity;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;
import com.welroto.util.PrinterLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ChatHandler {

    /**
     * Locally sent messages awaiting their server echo. Each is matched by label, and only the
     * first matching entry is removed.
     */
    private List<MessageEntity> pendingMessages = new LinkedList<>();
    /**
     * Received batches waiting for their contact info. The head is consumed by handleNewContact.
     */
    private LinkedList<ChatEntity> chatEntities = new LinkedList<>();
    private long lastLabel;

    private static ChatHandler instance;

    public static ChatHandler getInstance() {
        if (instance == null) {
            instance = new ChatHandler();
        }
        return instance;
    }

    private ChatHandler() {
        loadCounter();
    }

    /**
     * Writes one debug entry with each message prefixed by a numbered separator, starting at 0.
     */
    public void logMessages(List<MessageEntity> messages) {
        if (messages == null) {
            PrinterLog.logWithTagDebug("messages", "null");
            return;
        }
        String text = "";
        int i = 0;
        for (MessageEntity message : messages) {
            text += "\n" + i++ + ")-------------------\n";
            text += message.toString();
        }
        PrinterLog.logWithTagDebug("messages", text);
    }

    /**
     * Casts the DB result to ArrayList, so DBHandler must return an ArrayList here or the cast
     * throws ClassCastException.
     */
    public ArrayList<MessageEntity> getChatMessages(long idChat, int idDest) {
        return (ArrayList<MessageEntity>) DBHandler.getInstance().getChatMessages(idChat, idDest);
    }

    public void saveMessages(ArrayList<MessageEntity> messages) {
        DBHandler.getInstance().saveMessages(messages);
    }

    public ArrayList<MessageEntity> getPendingMessages(long idChat, int idDest) {
        return (ArrayList<MessageEntity>) DBHandler.getInstance().getReadUnreportedMessages(idChat, idDest);
    }

    public ArrayList<MessageEntity> getUnreadMessages(long idChat, int idDest) {
        return (ArrayList<MessageEntity>) DBHandler.getInstance().getUnreadMessages(idChat, idDest);
    }

    public List<MessageEntity> importMessages(String response) {
        ParserJsonChat parserJsonChat = new ParserJsonChat();
        List<MessageEntity> decryptedMesseges = parserJsonChat.parseNewMessages(response);
        saveMessages((ArrayList<MessageEntity>) decryptedMesseges);
        return decryptedMesseges;
    }

    /**
     * Maps "channel" to 2 and "customer" to 1. Null and any other value give 0.
     */
    public int toSenderCode(String senderType) {
        if (senderType == null) {
            return 0;
        } else if (senderType.equals("channel")) {
            return 2;
        } else if (senderType.equals("customer")) {
            return 1;
        } else {
            return 0;
        }
    }

    public void saveMessage(MessageEntity message) {
        DBHandler.getInstance().saveMessage(message);
    }

    /**
     * For a non-empty batch it queues a ChatEntity, stores the messages, requests info about the
     * other party and broadcasts the count. The context must implement RequestBuilderInterface, or
     * the cast throws. An empty batch is returned untouched.
     */
    public List<MessageEntity> receiveMessages(String response, Context context) {
        ParserJsonChat parser = new ParserJsonChat();
        final List<MessageEntity> decryptedMesseges = parser.parseNewMessages(response);
        if (!decryptedMesseges.isEmpty()) {
            ChatEntity chatEntity = new ChatEntity();
            chatEntities.add(chatEntity);
            chatEntity.addMessages(decryptedMesseges);
            DBHandler.getInstance().saveMessages(decryptedMesseges);
            MessageEntity messageEntity = chatEntity.getMessage(0);
            String senderType = toSenderType(messageEntity.getTypeOfMessage());
            // True only in the driver app when the first message's type is not 2, since
            // toSenderType maps everything else to "driver".
            boolean isChannel = BuildUtils.isDriverApp(context) && senderType.equals("driver");
            // ask for info about the other side of the conversation
            if (!isFromSender(messageEntity, SharedPreferencesWork.getInstance().getUserId(), (BuildUtils.isCustomerApp(context)) ? "customer" : "driver")) {
                // The first message did not come from this user on this app's side, so the other
                // party is its source. Otherwise the other party is the destination.
                new RequestBuilder((RequestBuilder.RequestBuilderInterface) context).requestChatInfo(messageEntity.getSrcId(), senderType, isChannel);
            } else {
                new RequestBuilder((RequestBuilder.RequestBuilderInterface) context).requestChatInfo(messageEntity.getDestId(), senderType, isChannel);
            }
            broadcastNewMessage(context, messageEntity, decryptedMesseges.size());
        }
        return decryptedMesseges;
    }

    /**
     * Stored in the database right away, so the message is persisted before its server
     * confirmation arrives.
     */
    public void addPendingMessage(MessageEntity message) {
        pendingMessages.add(message);
        saveMessage(message);
    }

    public void removePendingMessage(long label) {
        if (!pendingMessages.isEmpty()) {
            for (int i = 0; i < pendingMessages.size(); i++) {
                final long currentLabel = pendingMessages.get(i).getLabel();
                if (label == currentLabel) {
                    pendingMessages.remove(i);
                    break;
                }
            }
        }
    }

    public void removeFirstPendingMessage(long label) {
        for (ListIterator<MessageEntity> it = pendingMessages.listIterator(); it.hasNext(); ) {
            if (it.next().getLabel() == label) {
                it.remove();
                break;
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made by callers alter the pending state.
     */
    public List<MessageEntity> getPendingList() {
        return pendingMessages;
    }

    /**
     * Sends the batch size and the first message's sender, text, delivered date and time, and sent
     * date and time as extras.
     */
    public void broadcastNewMessage(Context context, MessageEntity messageEntity, int size) {
        Intent intent = new Intent("com.welroto.client.getNewMessages");
        intent.putExtra("NewMess", size);
        intent.putExtra("SrcContactId", messageEntity.getSrcId());
        intent.putExtra("NewMessContent", messageEntity.getChatMessage());
        intent.putExtra("NewMessDate", messageEntity.getDateDeliveredString());
        intent.putExtra("NewMessTime", messageEntity.getTimeWithSecondsString());
        intent.putExtra("NewSentMessDate", messageEntity.getDateString());
        intent.putExtra("NewSentMessTime", messageEntity.getTimeStringWithSeconds());
        context.sendBroadcast(intent);
    }

    /**
     * Must follow a receiveMessages call, because it reads the oldest queued batch. With an empty
     * queue, get(0) throws IndexOutOfBoundsException. The contact is built from that batch's first
     * message text and time, then the batch is dequeued.
     */
    public void handleNewContact(String response, Context context, RequestTypes requestType) {
        ParserJsonIglow parserJsonIglow = new ParserJsonIglow();
        final UserEntity userEntity = parserJsonIglow.parseChatInfo(response, requestType);
        MessageEntity messageEntity = chatEntities.get(0).getMessage(0);
        ContactChatEntity contact = ContactChatEntity.createNewContact(userEntity, messageEntity.getChatMessage(), messageEntity.getMessageDateTime());
        contact.setSupportTitle(parserJsonIglow.parseTitle(response));
        DBHandler.getInstance().saveContact(contact);

        chatEntities.remove(0);
        final String name = userEntity.hasName() ? userEntity.getName() : userEntity.getTitle();

        final long current = userEntity.getId();
        final long userId = SharedPreferencesWork.getInstance().getCurrentChatUserId();
        // Three-way comparison with the currently open chat user. For example, current 5 with
        // userId 7 gives -1, equal ids give 0, and a larger current gives 1.
        final int position = current < userId ? -1 : current == userId ? 0 : 1;

        boolean isMessageRead = messageEntity.isMessageRead();
    }

    public void handleSentMessage(String response, Context context) {
        // A null parse result is ignored. Otherwise the source is set to this user before the
        // pending entry is removed, the message saved and the update broadcast.
        MessageEntity message = ParserJsonChat.parseMessage(response, context);
        if (message != null) {
            message.setSrcId(SharedPreferencesWork.getInstance().getUserId());
            removePendingMessage(message.getLabel());
            saveMessage(message);
            broadcastSentMessage(message, context);
        }
    }

    /**
     * Same parsing as parseMessages, but the result is also saved.
     */
    public List<MessageEntity> reloadMessages(String response) {
        ParserJsonChat parserJsonChat = new ParserJsonChat();
        List<MessageEntity> decryptedMesseges = parserJsonChat.parseMessageList(response);
        saveMessages((ArrayList<MessageEntity>) decryptedMesseges);
        return decryptedMesseges;
    }

    public List<MessageEntity> parseMessages(String response) {
        ParserJsonChat parserJsonChat = new ParserJsonChat();
        return parserJsonChat.parseMessageList(response);
    }

    private void broadcastSentMessage(MessageEntity message, Context context) {
        Intent intent = new Intent("com.welroto.client.ChatService.updateNewMessage");
        intent.putExtra("messageSended", message);
        context.sendBroadcast(intent);
    }

    /**
     * Deletes the contact's messages first, then the contact. When isChanelUsed is true the
     * contact row is looked up under type "driver" instead of its own type.
     */
    public void updateContactType(ContactChatEntity contact, boolean isChanelUsed) {
        DBHandler.getInstance().deleteMessagesBySourceAndType(contact.getId(), contact.getTypeOfUserValue());
        DBHandler.getInstance().deleteContact(contact.getId(), (isChanelUsed) ? "driver" : contact.getTypeOfUser());
    }

    /**
     * Increments and persists before returning. A stored value of 41 yields 42 and stores 42.
     */
    public long nextLabel() {
        lastLabel++;
        saveCounter();
        return lastLabel;
    }

    public void saveCounter() {
        SharedPreferencesWork.getInstance().setNewMessageCounter(lastLabel);
    }

    public void loadCounter() {
        lastLabel = SharedPreferencesWork.getInstance().getNewMessageCounter();
    }

    public List<MessageEntity> getMessagesForContact(long source, int destination) {
        return DBHandler.getInstance().getMessagesByDestination(source, destination);
    }

    /**
     * Fetches 20 more rows than asked. A pageSize of 30 requests the 50 most recent messages.
     */
    public List<MessageEntity> getMessagesPaged(long source, int destination, int pageSize) {
        return DBHandler.getInstance().getRecentMessages(source, destination, pageSize + 20);
    }

    public List<ContactChatEntity> getNonChannelContacts() {
        return DBHandler.getInstance().getNonChannelContacts();
    }

    public List<ContactChatEntity> getAllContacts() {
        return DBHandler.getInstance().getAllContacts();
    }

    public ContactChatEntity getChannelContact() {
        return DBHandler.getInstance().getChannelContact();
    }

    /**
     * Returns the last non-channel contact in DBHandler's list order, or the channel contact when
     * there are none.
     */
    public ContactChatEntity getLastContact() {
        DBHandler dbHandler = DBHandler.getInstance();
        List<ContactChatEntity> contacts = dbHandler.getNonChannelContacts();
        if (contacts.size() == 0) {
            return dbHandler.getChannelContact();
        }
        return contacts.get(contacts.size() - 1);
    }

    public ContactChatEntity getContact(long id, String type) {
        return DBHandler.getInstance().getContact(id, type);
    }

    public void saveContacts(List<ContactChatEntity> contacts) {
        DBHandler.getInstance().saveContacts(contacts);
    }

    public void clearChatData() {
        DBHandler.getInstance().deleteAllMessages();
        DBHandler.getInstance().deleteAllContacts();
    }

    /**
     * Both the source id and the sender type must match the given ones.
     */
    private boolean isFromSender(MessageEntity message, long srcId, String typeOfSender) {
        String typeOfMessage = message.getSenderType();
        return (message.getSrcId() == srcId && typeOfSender.equals(typeOfMessage));
    }

    /**
     * Only type 2 maps to "channel"; every other value, including 1, maps to "driver".
     */
    public String toSenderType(int type) {
        return (type == 2) ? "channel" : "driver";
    }

    /** Removes a deleted chat's contact (of its own user type) from the local store; appType is the deleting app's side. */
    public void deleteContact(ContactChatEntity contact, String appType) {
        DBHandler.getInstance().deleteContact(contact.getId(), contact.getTypeOfUser());
    }
}
