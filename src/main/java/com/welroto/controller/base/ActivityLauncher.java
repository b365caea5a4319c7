/*
 * Static helpers that build explicit intents for older screens and start them. Extras are passed
 * under string keys that the target screens read.
 */
package com.welroto.controller.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welroto.modules.notifications.Payloads;
import com.welroto.ui.activity.BlackListActivity;
import com.welroto.ui.activity.NavigationActivity;
import com.welroto.ui.activity.PreOrderListActivity;
import com.welroto.ui.activity.PreviewDriverPhotoActivity;
import com.welroto.ui.activity.ProfileEditActivity;

/** Starts the legacy screens. */
public class ActivityLauncher {

    public static void openBlackList(Activity activity) {
        activity.startActivity(new Intent(activity, BlackListActivity.class));
    }

    /** Full-screen photo; PreviewDriverPhotoActivity reads the image name from "imagename". */
    public static void openImagePreview(String url, Context context) {
        Intent intent = new Intent(context, PreviewDriverPhotoActivity.class).putExtra("imagename", url);
        // Starting an activity from a non-activity context, such as the application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise Android throws. An activity context does not
        // need the flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPreOrderList(Activity activity) {
        activity.startActivity(new Intent(activity, PreOrderListActivity.class));
    }

    /**
     * The flag travels as the boolean extra "has_active_request".
     */
    public static void openProfileEdit(boolean hasActiveRequest, Activity activity) {
        activity.startActivity(new Intent(activity, ProfileEditActivity.class)
                .putExtra("has_active_request", hasActiveRequest));
    }

    /** The home screen as the start of a new task, carrying the payload (notification, app link) of {@code source}. */
    public static void startWithPayload(Activity activity, Intent source) {
        // NEW_TASK with CLEAR_TASK replaces the entire back stack with the home screen.
        Intent intent = new Intent(activity, NavigationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The intent actually started is the one Payloads.copyExtras returns, so the payload
        // reaches NavigationActivity only through that helper's result.
        activity.startActivity(Payloads.copyExtras(source, intent));
    }
}
