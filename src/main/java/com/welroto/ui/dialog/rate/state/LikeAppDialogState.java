/*
 * Shows a themed AlertDialog that asks whether the user likes the app. The positive button opens
 * the app's store page through openStore, and the negative button only closes the dialog.
 */
package com.welroto.ui.dialog.rate.state;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.welroto.R;
import com.welroto.ui.dialog.rate.StateHolder;

/**
 * Asks whether the user likes the app; "rate" opens the app's store page.
 */
public class LikeAppDialogState extends FeedbackState {

    public LikeAppDialogState(StateHolder holder) {
        super(holder);
    }

    @Override
    public void show(Activity activity) {
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(R.string.dialog_rate_app_like)
                .setPositiveButton(R.string.dialog_rate_app_rate, (dialog, which) -> openStore(activity))
                .setNegativeButton(R.string.dialog_rate_app_send_feedback, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void openStore(Activity activity) {
        try {
            // The market: URI is tried first. When no app handles it, ActivityNotFoundException
            // switches to the same store page on the web; both URIs are built from the package
            // name.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
