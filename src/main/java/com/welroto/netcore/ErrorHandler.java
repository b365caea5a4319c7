/*
 * Shows a dialog whose button click logs the user out, at most once at a time; one instance,
 * created on first use, holds the showing flag.
 */
package com.welroto.netcore;

import android.app.Activity;
import android.content.DialogInterface;

import com.welroto.controller.auth.AuthHandler;
import com.welroto.ui.dialog.AlertDialogBuilder;

public class ErrorHandler {
    private boolean dialogShowing = false;
    private static ErrorHandler instance;

    private ErrorHandler() {
    }

    public static ErrorHandler getInstance() {
        if (instance == null) {
            instance = new ErrorHandler();
        }
        return instance;
    }

    public void showErrorDialog(Activity activity) {
        // A null or finishing activity, or a dialog already showing, makes the call do nothing;
        // the flag is cleared only in the click listener, after logout.
        if (activity != null && !activity.isFinishing() && !dialogShowing) {
            dialogShowing = true;
            AlertDialogBuilder.showLogFromOtherAccountDialog(activity,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            AuthHandler.logout(activity);
                            dialogShowing = false;
                        }
                    });
        }
    }

}
