package com.welroto.modules.notifications;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.aa;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public abstract class CoreNotificationCreator {
    private android.app.NotificationManager notificationManager;

    public CoreNotificationCreator(Context context) {
        notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(Context context, CoreNotification notification) {
        aa.c_2 builder = buildNotification(context, notification);
        String userId = notification.getDataValue(CoreNotification.USER_ID_KEY);
        // Chat messages from the user stored as the current chat user are not shown.
        boolean is = userId != null &&
                SharedPreferencesWork.getInstance().getCurrentChatUserId() == Long.parseLong(userId) &&
                "chat_message".equals(notification.getType());
        if (!is) {
            notificationManager.notify(notification.getNotificationTag(), notification.getNotificationId(), builder.c());
        }
    }

    protected aa.c_2 buildNotification(Context context, CoreNotification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getNotificationChannel(getChannelId()) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(getChannelId(), getChannelName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        aa.c_2 builder = new aa.c_2(context, getChannelId())
                .a(notification.getSmallIconResId())
                .b(true)
                .b(-1)
                .a((CharSequence) notification.getTitle())
                .b(notification.getBody());
        builder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.a(new long[]{1000});
        int largeIconResId = notification.getLargeIconResId();
        if (largeIconResId != CoreNotification.defaultIconResId) {
            builder.a(BitmapFactory.decodeResource(context.getResources(), largeIconResId));
        }
        builder.a(notification.createContentIntent(context));
        return builder;
    }

    protected abstract String getChannelId();

    protected abstract String getChannelName();

    protected String getNotificationType(RemoteMessage message) {
        return (null != message.a() && !TextUtils.isEmpty(message.a().get("type")))
                ? message.a().get("type") : "";
    }

    protected abstract CoreNotification createNotification(String notificationType, RemoteMessage message);
}
