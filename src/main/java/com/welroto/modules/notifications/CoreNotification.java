/*
 * Base class for push notifications built from a Firebase RemoteMessage. It reads the title, body,
 * tag and data fields from the message, with fallbacks when they are absent. Subclasses supply the
 * icons, the tap PendingIntent, an optional broadcast intent, and whether the message is shown.
 * CoreNotificationCreator consumes these to build and post the notification.
 */
package com.welroto.modules.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.UUID;

public abstract class CoreNotification {
    static final String USER_ID_KEY = "user_id";
    static final String MESSAGE_TYPE_PARAM = "type";
    /**
     * Sentinel meaning "no large icon": buildNotification skips setLargeIcon when a subclass
     * returns this value.
     */
    public static int defaultIconResId = -1;

    protected RemoteMessage message;

    /**
     * Notification constructor.
     *
     * @param message received remote message
     */
    public CoreNotification(RemoteMessage message) {
        this.message = message;
    }

    abstract protected PendingIntent createContentIntent(Context context);

    /**
     * Notification type (command) taken from the {@code type} data field,
     * ie "repeat_notification".
     *
     * @return type of notification, empty if not present
     */
    public String getType() {
        return getMessageType();
    }

    /**
     * Get Title of notification
     *
     * @return title of notification
     */
    public String getTitle() {
        return getNotificationTitle();
    }

    /**
     * Get Body of notification.
     *
     * @return body of notification
     */
    public String getBody() {
        return getNotificationBody();
    }

    public String getDataValue(String key) {
        // Returns null when the key is absent from the data map.
        return message.getData().get(key);
    }

    protected String getNotificationTitle() {
        RemoteMessage.Notification notification = message.getNotification();
        // Without a notification payload, title and body fall back to an empty string, while the
        // tag is null.
        return (notification != null) ? notification.getTitle() : "";
    }

    protected String getNotificationTag() {
        RemoteMessage.Notification notification = message.getNotification();
        return (notification != null) ? notification.getTag() : null;
    }

    protected int getNotificationId() {
        // A new random id on every call means default notifications never replace each other.
        // ChatMessageNotification overrides this to collapse by tag.
        return UUID.randomUUID().hashCode();
    }

    protected String getNotificationBody() {
        RemoteMessage.Notification notification = message.getNotification();
        return (notification != null) ? notification.getBody() : "";
    }

    protected String getMessageType() {
        // Yields an empty string when the message, its data map or the type entry is null, so
        // callers can compare the result without null checks.
        return (message != null && message.getData() != null && message.getData().get(MESSAGE_TYPE_PARAM) != null)
                ? message.getData().get(MESSAGE_TYPE_PARAM)
                : "";
    }

    abstract public int getLargeIconResId();

    abstract public int getSmallIconResId();

    abstract public Intent getBroadcastIntent(Context context);

    public abstract boolean shouldShowNotification();
}
