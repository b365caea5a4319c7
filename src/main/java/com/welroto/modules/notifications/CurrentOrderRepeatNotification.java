/*
 * Handles the "repeat_notification" push type, which is never posted. shouldShowNotification
 * returns false, so NotificationManager.handleMessage sends getBroadcastIntent instead, carrying
 * the order id from the request_id data field. The content intent and isRepeatNotification still
 * route any intent carrying this type through Payloads.resolveIntent to the navigation screen.
 */
package com.welroto.modules.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.welroto.R;
import com.welroto.features.payloads.PayloadActivity;
import com.welroto.modules.utils.RequestCodes;
import com.welroto.ui.activity.NavigationActivity;

public class CurrentOrderRepeatNotification extends CoreNotification {

    CurrentOrderRepeatNotification(RemoteMessage message) {
        super(message);
    }

    @Override
    protected PendingIntent createContentIntent(Context context) {
        Intent intentPayload = new Intent(context, PayloadActivity.class);
        intentPayload.putExtra(CoreNotification.MESSAGE_TYPE_PARAM, "repeat_notification");
        return PendingIntent.getActivity(context, RequestCodes.requestCodeFourth, intentPayload, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public int getLargeIconResId() {
        return CoreNotification.defaultIconResId;
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.ic_notification_car;
    }

    @Override
    public boolean shouldShowNotification() {
        return false;
    }

    @Override
    public Intent getBroadcastIntent(Context context) {
        Intent intent = new Intent("com.welroto.client.BROADCAST_NOTIFY_REPEAT_SEARCHING");
        // The extra holds the raw string from the push data, or null if request_id is missing.
        intent.putExtra("com.welroto.client.EXTRA_ORDER_ID", getDataValue("request_id"));
        return intent;
    }

    public static Intent createNavigationIntent(Context context) {
        return new Intent(context, NavigationActivity.class);
    }

    public static boolean isRepeatNotification(Intent intent) {
        return (intent.hasExtra(CoreNotification.MESSAGE_TYPE_PARAM)
                && intent.getStringExtra(CoreNotification.MESSAGE_TYPE_PARAM).equals("repeat_notification"));
    }

}
