/*
 * Turns a CoreNotification into a posted system notification. The constructor looks up the system
 * NotificationManager once, and showNotification then calls buildNotification. On Android O and
 * later, buildNotification first creates the channel named by the subclass's getChannelId and
 * getChannelName if that channel is missing. It then fills a NotificationCompat.Builder from the
 * notification's title, body, icons and tap intent. Subclasses map a push type, as read by
 * getNotificationType, to a notification in createNotification.
 */
package com.welroto.modules.notifications;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public abstract class CoreNotificationCreator {
    private android.app.NotificationManager notificationManager;

    public CoreNotificationCreator(Context context) {
        notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(Context context, CoreNotification notification) {
        NotificationCompat.Builder builder = buildNotification(context, notification);
        String userId = notification.getDataValue(CoreNotification.USER_ID_KEY);
        // Chat messages from the user stored as the current chat user are not shown.
        boolean is = userId != null &&
                SharedPreferencesWork.getInstance().getCurrentChatUserId() == Long.parseLong(userId) &&
                "chat_message".equals(notification.getType());
        if (!is) {
            // The tag and id pair identifies the notification, so posting the same pair again
            // replaces the existing one.
            notificationManager.notify(notification.getNotificationTag(), notification.getNotificationId(), builder.build());
        }
    }

    protected NotificationCompat.Builder buildNotification(Context context, CoreNotification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only on the first message; after that the lookup finds it and
            // creation is skipped.
            if (notificationManager.getNotificationChannel(getChannelId()) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(getChannelId(), getChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId())
                .setSmallIcon(notification.getSmallIconResId())
                .setAutoCancel(true)
                .setDefaults(-1)
                .setContentTitle((CharSequence) notification.getTitle())
                .setContentText(notification.getBody());
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setVibrate(new long[]{1000});
        int largeIconResId = notification.getLargeIconResId();
        if (largeIconResId != CoreNotification.defaultIconResId) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconResId));
        }
        builder.setContentIntent(notification.createContentIntent(context));
        return builder;
    }

    protected abstract String getChannelId();

    protected abstract String getChannelName();

    protected String getNotificationType(RemoteMessage message) {
        // Both null data and an empty type give "", which keeps a null string out of the switch in
        // createNotification, where it would throw.
        return (null != message.getData() && !TextUtils.isEmpty(message.getData().get("type")))
                ? message.getData().get("type") : "";
    }

    protected abstract CoreNotification createNotification(String notificationType, RemoteMessage message);
}
