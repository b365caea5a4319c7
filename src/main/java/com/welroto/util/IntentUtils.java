/*
 * Builds intents for the dialer, the location and app-details settings, an image picker, text
 * sharing and the app's store page. Most go through start, which adds FLAG_ACTIVITY_NEW_TASK when
 * the context is not an Activity and swallows ActivityNotFoundException, so a missing handler app
 * simply does nothing. openGallery instead uses startActivityForResult on the activity, so the
 * chosen image comes back to that activity's onActivityResult under the given requestCode.
 */
package com.welroto.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Starts the system's and other apps' screens. */
public class IntentUtils {

    /**
     * Only opens the dialer with the number filled in (ACTION_DIAL); the user still has to press
     * call.
     */
    public static void callPhone(Context context, String phone) {
        dialPhone(context, phone);
    }

    public static void dialPhone(Context context, String phone) {
        // The number is appended as is after "tel:", so a null phone becomes the string
        // "tel:null".
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Location settings. */
    public static void openSettings(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openAppSettings(Context context) {
        // Uri.fromParts gives "package:<this app's package>", which tells the details screen which
        // app to show.
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void openApplicationSettings(Activity activity) {
        openAppSettings(activity);
    }

    public static void openGallery(int requestCode, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            // Not routed through start, so the missing-handler case is caught here; the chooser is
            // given no title.
            activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void shareLink(Activity activity, String link) {
        shareText(activity, link);
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, null));
    }

    /** The app's page in the store (the app must be updated). */
    public static void startExternalActivity(Context context) {
        // The market scheme needs a store app to handle it; without one, start swallows the
        // ActivityNotFoundException and nothing opens.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    private static void start(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the Application and throws without it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
