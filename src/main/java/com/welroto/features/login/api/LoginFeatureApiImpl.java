/*
 * Opens the login screen as a new activity, and reports login completion from the flag stored in
 * the SharedPreferencesWork singleton.
 */
package com.welroto.features.login.api;

import android.app.Activity;
import android.content.Intent;

import com.welroto.features.login.presentation.LoginActivity;
import com.welroto.modules.core.features.login.LoginFeatureApi;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public class LoginFeatureApiImpl implements LoginFeatureApi {

    @Override
    public void show(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public boolean isLoginCompleted() {
        return SharedPreferencesWork.getInstance().isUserLoggedIn();
    }

}
