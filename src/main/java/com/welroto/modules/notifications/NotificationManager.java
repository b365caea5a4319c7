/*
 * Entry point for incoming push messages. handleMessage reads the data type, and
 * createNotification maps it to one of five CoreNotification subclasses. The result is posted
 * through showNotification, or sent as a broadcast when the subclass declines to be shown. Unknown
 * or missing types produce null, and the message is dropped.
 */
package com.welroto.modules.notifications;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationManager extends CoreNotificationCreator {
    
    public NotificationManager(Context context) {
        super(context);
    }
    
    public void handleMessage(Context context, RemoteMessage message) {
        CoreNotification notification = createNotification(getNotificationType(message), message);
        if (notification != null) {
            if (notification.shouldShowNotification()) {
                showNotification(context, notification);
            } else sendBroadcastNotification(context, notification);
        }
    }
    
    @Override
    protected CoreNotification createNotification(String notificationType, RemoteMessage message) {
        // Matching is exact and case-sensitive, so a type such as "Chat_message" falls through to
        // null.
        switch (notificationType) {
            case "preorder_notification":
                return new PreorderNotification(message);
            case "chat_message":
                return new ChatMessageNotification(message);
            case "preorder_response_notification":
                return new PreOrderReadyToGoNotification(message);
            case "current_order_response_notification":
                return new CurrentOrderReadyToGoNotification(message);
            case "repeat_notification":
                return new CurrentOrderRepeatNotification(message);
        }
        return null;
    }
    
    @Override
    protected String getChannelId() {
        // The same literal is used as both the channel id and the channel name shown in system
        // settings.
        return "BL7B6kluzEOspokRwWgJ";
    }
    
    @Override
    protected String getChannelName() {
        return "BL7B6kluzEOspokRwWgJ";
    }
    
    private void sendBroadcastNotification(Context context, CoreNotification notification) {
        Intent intent = notification.getBroadcastIntent(context);
        // Subclasses that return null from getBroadcastIntent cause nothing to be sent.
        if (intent != null) {
            context.sendBroadcast(intent);
        }
    }
}
