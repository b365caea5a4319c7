/*
 * Ends the session on the device in a fixed sequence. It clears preferences while keeping
 * settings, logs out of Facebook, stops the app services, empties the database and stored members,
 * and then opens the intro screen in a fresh task.
 */
package com.welroto.controller.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.welroto.controller.service.intentsender.AppServiceIntentSender;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.database.DBHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.IntroActivity;

/** Ends the user's session on this device, as NavigationActivity does on the server's logout answer. */
public class AuthHandler {

    public static void logout(Activity activity) {
        SharedPreferencesWork.getInstance().resetKeepingSettings();
        // Also ends the Facebook SDK login, so the next sign-in starts without the old token.
        LoginManager.getInstance().logOut();
        AppServiceIntentSender.stopServices(activity);
        DBHandler.getInstance().clearDatabase();
        StorageWork.clearMembers();
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back from the intro
        // screen cannot return to signed-in screens.
        activity.startActivity(new Intent(activity, IntroActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
