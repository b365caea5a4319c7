/*
 * Runs the chat side of the app as a sticky started service built on the shared WSPSender. On
 * creation it registers as an observer and asks for new messages at once. It then reacts to three
 * inputs: intent actions in onStartCommand, request results in onAnswerGetSucceeded and
 * onAnswerGetFailed, and push keys in onMessageReceived. Results are stored through the
 * ChatHandler singleton and passed on to screens as broadcasts that carry the raw answer or a
 * count. The observer registration made in onCreate is removed in onDestroy.
 */
package com.welroto.controller.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.welroto.NabiApplication;
import com.welroto.controller.parser.ParserJsonChat;
import com.welroto.model.entity.MessageEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.ws.WSPSender;
import com.welroto.persistence.database.ChatHandler;
import com.welroto.ui.activity.BaseChatActivity;

import logging.core.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatService extends Service implements WSPSender.RequestWSPInterface {
    /**
     * Cleared by a push check. While false, saving chat info stops the service if WSService is not
     * running.
     */
    private boolean persistent = true;
    WSPSender wspSender;

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the shared sender, registers with it, and requests unread messages right away.
        wspSender = WSPSender.getInstance(this);
        wspSender.addObserver(this);
        wspSender.requestNewMessages(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service with intents.
        return null;
    }

    @Override
    public void onRequestSendStarted(RequestTypes type) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Null intents, which a sticky restart delivers, and intents without an action are
        // skipped.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.welroto.ChatService.CHECKMESSAGES":
                    wspSender.requestNewMessages(this);
                    break;

                case "com.welroto.ChatService.SENDMESAGE":
                case "com.welroto.ChatService.SENDMESAGE.orderstep":
                    // Both send actions flush the whole pending queue.
                    sendPendingMessages();
                    break;

                case "com.welroto.client.ChatService.getChatMessages":
                    long userId = intent.getLongExtra("receiver_id", 0);
                    long page = intent.getLongExtra("chatPage", 0);
                    String historySenderType = intent.getExtras().getString("typeOfUser");
                    // A missing receiver_id defaults to 0, and then no history is requested.
                    if (userId != 0) {
                        wspSender.requestChatHistory(this, userId, page, historySenderType);
                    }
                    break;

                case "com.welroto.client.ChatService.getContacts":
                    wspSender.requestChatMembers(this);
                    break;

                case "com.welroto.client.ChatService.sendHistory":

                    long sentId = intent.getLongExtra("receiver_id", 0);
                    String sentReceiverType = intent.getStringExtra("typeOfUser");
                    ArrayList<MessageEntity> readMesaageArray = ChatHandler.getInstance().getPendingMessages(sentId,
                            ChatHandler.getInstance().toSenderCode(sentReceiverType));
                    // Read notifications are sent only when pending messages exist for that user
                    // and sender code.
                    if (readMesaageArray != null && !readMesaageArray.isEmpty()) {
                        wspSender.sendReadNotifyCheck(readMesaageArray, sentId, this, sentReceiverType);
                    }
                    break;
                case "com.welroto.client.ChatService.pushCheck":
                    // Marks this run as push-triggered, so saveChatInfo may stop the service
                    // afterwards.
                    persistent = false;
                    wspSender.requestNewMessages(this);
                    break;
                case "com.welroto.client.ChatService.stop":
                    wspSender.stopRequests();
                    wspSender.disconnect();
                    // Requests are stopped and the socket is disconnected before stopSelf;
                    // onDestroy then removes the observer.
                    stopSelf();
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the null intent
        // that follows is handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the observer so the shared sender no longer calls back into a destroyed service.
        wspSender.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes requestType) {
        switch (requestType) {
            case CHAT_RECEIVE_NEW_MESSAGES:
                handleNewMessages(answer);
                break;
            case CHAT_SEND_NEW_MESSAGE:
                ChatHandler.getInstance().handleSentMessage(answer, this);
                break;
            case CHAT_SEND_GET_DELIVERED:
                handleDeliveredNotification(answer);
                break;
            case CHAT_SEND_GET_READ:
                handleReadNotification(answer);
                break;
            case GET_DRIVER_CHAT_INFO:
            case GET_CUSTOMER_CHAT_INFO:
            case GET_SUPPORT_CHAT_INFO:
                saveChatInfo(answer, requestType);
                break;
            case CHAT_HISTORY:
                Intent history = new Intent("com.welroto.client.ChatService.updateChatList");
                // History is passed as the raw answer string, and receivers parse it themselves.
                history.putExtra("historyMessList", answer);
                sendBroadcast(history);
                break;
            case CHAT_GET_MEMBERS:
                Intent sendIntent = new Intent("com.welroto.client.ChatService.updateContactsList");
                sendIntent.putExtra("contactsList", answer);
                sendBroadcast(sendIntent);
                break;
            case CHAT_RECEIVE_NOTIF_GET_NEW:
                List<MessageEntity> bufferList = ChatHandler.getInstance().importMessages(answer);
                if (bufferList.isEmpty()) {
                    return;
                }
                // Only the first imported message is checked. A delivered update goes out for its
                // sender when that sender's chat is currently open.
                if (BaseChatActivity.isCurrentReceiver(bufferList.get(0).getSrcId())) {
                    wspSender.sendDeliveredUpdate(bufferList.get(0).getSrcId(),
                            ChatHandler.getInstance().toSenderType(bufferList.get(0).getTypeOfMessage()));
                }
                break;
            case CHAT_SEND_CHAT_NOTIFY_DELIVERED:
                List<MessageEntity> sentList = ChatHandler.getInstance().importMessages(answer);
                if (!sentList.isEmpty()) {
                    wspSender.sendDeliveredUpdate(sentList.get(0).getSrcId(),
                            ChatHandler.getInstance().toSenderType(sentList.get(0).getTypeOfMessage()));
                }

                // This broadcast is sent even when the imported list is empty.
                Intent intent = new Intent("com.welroto.client.ChatService.getDelivered");
                sendBroadcast(intent);
                break;
        }
    }

    private void saveChatInfo(String answer, RequestTypes requestType) {
        ChatHandler.getInstance().handleNewContact(answer, NabiApplication.getAppContext(), requestType);
        Intent lIntent = new Intent("com.welroto.client.ChatService.updateContactsList.newContact");
        sendBroadcast(lIntent);
        // Stops only when a push check cleared persistent and WSService is not running.
        if (!persistent && !WSService.running) {
            stopSelf();
        }
    }

    private void sendPendingMessages() {
        // Works on a copy, because the loop removes entries from ChatHandler's pending list.
        List<MessageEntity> messageList = new CopyOnWriteArrayList<>(ChatHandler.getInstance().getPendingList());
        DebugLog.log("SEND MESSAGE WITH TYPE " + messageList.size());
        for (MessageEntity x : messageList) {

            wspSender.sendChatMessage(x.getChatMessage(),
                    x.getDestId(),
                    x.getLabel(), NabiApplication.getAppContext(),
                    ChatHandler.getInstance().toSenderType(x.getTypeOfMessage()));

            // Each message is sent, then stored, then dropped from the pending list by its label.
            ChatHandler.getInstance().saveMessage(x);
            ChatHandler.getInstance().removeFirstPendingMessage(x.getLabel());
        }
    }

    private void handleDeliveredNotification(String answer) {
        ParserJsonChat parserJsonChat = new ParserJsonChat();
        if (parserJsonChat.hasMessages(answer)) {
            ArrayList<MessageEntity> deliveredArray = (ArrayList<MessageEntity>) ChatHandler.getInstance().reloadMessages(answer);

            ChatHandler.getInstance().logMessages(deliveredArray);
            ChatHandler.getInstance().saveMessages(deliveredArray);

            // Screens are told before the delivered note goes back to the server.
            Intent intent = new Intent("com.welroto.client.ChatService.getDelivered");
            sendBroadcast(intent);

            if (deliveredArray != null && !deliveredArray.isEmpty()) {
                wspSender.sendDeliveredNote(deliveredArray);
            }
        }
    }

    private void handleReadNotification(String answer) {

        ParserJsonChat parserJsonChat = new ParserJsonChat();
        if (parserJsonChat.hasMessages(answer)) {
            ArrayList<MessageEntity> readArray = (ArrayList<MessageEntity>) ChatHandler.getInstance().parseMessages(answer);
            ChatHandler.getInstance().saveMessages(readArray);
            Intent intent = new Intent("com.welroto.client.ChatService.getRead");
            // Only the number of read messages is broadcast; the messages themselves were already
            // saved.
            intent.putExtra("sizeReadArray", readArray.size());
            sendBroadcast(intent);

            if (readArray != null && !readArray.isEmpty()) {
                wspSender.sendReadNote(readArray);
            }
        }
    }

    private void handleNewMessages(String answer) {
        ArrayList<MessageEntity> array = (ArrayList<MessageEntity>) ChatHandler.getInstance().receiveMessages(answer, this);
        if (array != null && !array.isEmpty()) {
            // Delivery is confirmed here only when the first sender's chat is not open.
            if (!BaseChatActivity.isCurrentReceiver(array.get(0).getSrcId())) {
                String type = null;
                // The kind of the first message chooses the type: 2 is "channel", 1 is "driver",
                // and any other value leaves it null.
                switch (array.get(0).getTypeOfMessage()) {
                    case 2:
                        type = "channel";
                        break;
                    case 1:
                        type = "driver";
                        break;
                }

                // -1 means no sender yet. Only repeats of the same sender in a row are skipped, so
                // senders 5, 5, 7, 5 produce three notifies (5, 7, 5), each passing the whole
                // array.
                long validationValue = -1;

                for (int x = 0; x < array.size(); x++) {

                    if (validationValue != array.get(x).getSrcId()) {
                        wspSender.sendDeliveredNotify(array, array.get(x).getSrcId(), type, this);
                        validationValue = array.get(x).getSrcId();
                    }

                }
            }
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {

        // Error code 0 becomes ERRORINET and code 3 becomes ERRORAUTH; other codes send nothing.
        switch (errorCode) {
            case 0:
                Intent inntent = new Intent("com.welroto.client.WSService.ERRORINET");
                inntent.putExtra("type", requestType);
                inntent.putExtra("errorCode", errorCode);
                sendBroadcast(inntent);
                break;
            case 3:
                Intent lIntent = new Intent("com.welroto.client.WSService.ERRORAUTH");
                lIntent.putExtra("type", requestType);
                lIntent.putExtra("errorCode", errorCode);
                sendBroadcast(lIntent);
                break;
        }
    }

    @Override
    public void onClientReady() {

    }

    @Override
    public void onRawMessage(String answer) {

    }

    @Override
    public void onMessageReceived(String key, String message) {
        // Push keys trigger, in turn, a new-message fetch, a read-status fetch and a
        // delivered-status fetch.
        switch (key) {
            case "checkChatMessage":
                wspSender.requestNewMessages(this);
                break;
            case "checkDeliveredMessage":
                wspSender.requestReadMessages();
                break;
            case "wasDeliveredMessage":
                wspSender.requestDeliveredMessages(this);
                break;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the task away stops the service unless ForegroundMode reports the app in the
        // foreground.
        if (!ForegroundMode.getInstance().isInForeground()) {
            stopSelf();
        }
        super.onTaskRemoved(rootIntent);
    }
}
