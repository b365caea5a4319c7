/*
 * Notification for the "preorder_response_notification" push type. Its tap intent copies the whole
 * push message into PayloadActivity's extras, so the type and request_id arrive there.
 * Payloads.resolveIntent matches that type through isPreOrderReady, and createDetailIntent then
 * opens the unconfirmed preorder details for that request.
 */
package com.welroto.modules.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.welroto.R;
import com.welroto.features.payloads.PayloadActivity;
import com.welroto.ui.activity.PreOrderUnconfirmedDetailActivity;

public class PreOrderReadyToGoNotification extends CoreNotification {

    PreOrderReadyToGoNotification(RemoteMessage message) {
        super(message);
    }

    @Override
    protected PendingIntent createContentIntent(Context context) {
        Intent intentPayload = new Intent(context, PayloadActivity.class);
        intentPayload.putExtras(message.toIntent());
        // The request code is a fixed constant, so with FLAG_UPDATE_CURRENT a newer notification
        // of this kind refreshes the extras of the earlier pending intent. Tapping either
        // notification then opens the latest request.
        return PendingIntent.getActivity(context, 10006, intentPayload, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public int getLargeIconResId() {
        return CoreNotification.defaultIconResId;
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.ic_notification_car;
    }

    public static Intent createDetailIntent(Context context, Intent intent) {
        Intent intentOpen = new Intent(context, PreOrderUnconfirmedDetailActivity.class);
        // The key is renamed from request_id in the push data to requestId for the detail screen.
        intentOpen.putExtra("requestId", intent.getStringExtra("request_id"));
        return intentOpen;
    }

    static boolean isPreOrderReady(Intent intent) {
        return (intent.hasExtra(CoreNotification.MESSAGE_TYPE_PARAM)
                && intent.getStringExtra(CoreNotification.MESSAGE_TYPE_PARAM).equals("preorder_response_notification"));
    }

    @Override
    public Intent getBroadcastIntent(Context context) {
        return null;
    }

    @Override
    public boolean shouldShowNotification() {
        return true;
    }
}
