/*
 * Posts one notification for the customer's active order. It creates the channel if it is missing
 * on Android O and later, builds a PendingIntent to NavigationActivity and posts under a fixed id,
 * so each call replaces the previous notification instead of adding another.
 */
package com.welroto.ui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.welroto.R;
import com.welroto.modules.utils.RequestCodes;
import com.welroto.ui.activity.NavigationActivity;

/**
 * The notification of the customer's active order, kept up to date while its search goes on.
 */
public class NotificationBuilder {

    /**
     * Used both as the channel id and as its visible name; a changed value creates a new channel
     * next to the old one on devices that already have it.
     */
    private static final String CHANNEL_ID = "BL7B6kluzEOspokRwWgJ";
    private static final int ORDER_NOTIFICATION_ID = 1;

    /**
     * Shows (or replaces) the active order's notification: the order is still being searched for, now among
     * all the drivers; a tap opens the order screen.
     */
    public static void updateOrderNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from API 26; once the channel exists, the check skips creating it
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // SINGLE_TOP with CLEAR_TOP brings an existing NavigationActivity to the front instead of
        // stacking a new one.
        Intent intent = new Intent(context, NavigationActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT refreshes a matching PendingIntent in place, and FLAG_IMMUTABLE stops
        // other apps from altering its intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, RequestCodes.requestCodeFirst, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setOnlyAlertOnce keeps repeated updates silent, and setAutoCancel removes the
        // notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_car)
                .setContentTitle(context.getString(R.string.toolbar_label_searching_taxi))
                .setContentText(context.getString(R.string.label_searching_for_driver_repeat))
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        manager.notify(ORDER_NOTIFICATION_ID, builder.build());
    }
}
