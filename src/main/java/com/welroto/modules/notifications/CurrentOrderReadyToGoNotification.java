/*
 * Notification for the "current_order_response_notification" push type, shown with the car icon.
 * Tapping it opens PayloadActivity with only the type extra. Payloads.resolveIntent then
 * recognises that type through isCurrentOrderReady and sends the user to the navigation screen
 * built by createNavigationIntent.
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

public class CurrentOrderReadyToGoNotification extends CoreNotification {

    public CurrentOrderReadyToGoNotification(RemoteMessage message) {
        super(message);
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
    protected PendingIntent createContentIntent(Context context) {
        Intent intentPayload = new Intent(context, PayloadActivity.class);
        intentPayload.putExtra(CoreNotification.MESSAGE_TYPE_PARAM, "current_order_response_notification");
        // The request code is an offset from RequestCodes.requestCodeFirst, which
        // PreorderNotification uses. PendingIntents are not told apart by their extras, so a
        // distinct code stops the two from overwriting each other.
        return PendingIntent.getActivity(context, RequestCodes.requestCodeFirst + 2, intentPayload, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    static boolean isCurrentOrderReady(Intent intent) {
        return (intent.hasExtra(CoreNotification.MESSAGE_TYPE_PARAM)
                && intent.getStringExtra(CoreNotification.MESSAGE_TYPE_PARAM).equals("current_order_response_notification"));
    }

    public static Intent createNavigationIntent(Context context) {
        return new Intent(context, NavigationActivity.class);
    }

    @Override
    public boolean shouldShowNotification() {
        return true;
    }

    @Override
    public Intent getBroadcastIntent(Context context) {
        return null;
    }
}
