/*
 * Notification for the "preorder_notification" push type, shown with the calendar small icon.
 * Tapping it opens PayloadActivity with only the type extra. Payloads.resolveIntent checks that
 * extra first, through isPreorder, and replaces the intent with one for the navigation screen.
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

public class PreorderNotification extends CoreNotification {

    PreorderNotification(RemoteMessage message) {
        super(message);
    }

    @Override
    protected PendingIntent createContentIntent(Context context) {
        Intent intentPayload = new Intent(context, PayloadActivity.class);
        intentPayload.putExtra(CoreNotification.MESSAGE_TYPE_PARAM, "preorder_notification");
        // Uses RequestCodes.requestCodeFirst, while the current-order notification uses an offset
        // from it. This keeps their pending intents apart, since extras alone do not distinguish
        // them.
        return PendingIntent.getActivity(context, RequestCodes.requestCodeFirst, intentPayload, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public int getLargeIconResId() {
        return CoreNotification.defaultIconResId;
    }

    @Override
    public int getSmallIconResId() {
        return R.drawable.ic_notification_calendar;
    }

    public static Intent createNavigationIntent(Context context) {
        return new Intent(context, NavigationActivity.class);
    }

    public static boolean isPreorder(Intent intent) {
        // hasExtra is checked first, so a missing type returns false instead of calling equals on
        // null.
        return (intent.hasExtra(CoreNotification.MESSAGE_TYPE_PARAM)
                && intent.getStringExtra(CoreNotification.MESSAGE_TYPE_PARAM).equals("preorder_notification"));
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
