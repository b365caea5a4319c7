package com.welroto.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welroto.controller.base.ActivityLauncher;
import com.welroto.controller.service.SyncIdService;
import com.welroto.controller.service.intentsender.LocalizationServiceIntentSender;
import com.welroto.features.login.api.LoginFeatureApiImpl;
import com.welroto.modules.notifications.Payloads;
import com.welroto.persistence.preferences.SharedPreferencesWork;

/**
 * Launcher: routes to the intro on the first run, to the home screen when the user is logged in,
 * otherwise to the login. A notification's payload travels on with the intent.
 */
public class AuthorizationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!SharedPreferencesWork.getInstance().isIntroShowed()) {
            startActivity(Payloads.copyExtras(getIntent(), new Intent(this, IntroActivity.class)));
        } else if (new LoginFeatureApiImpl().isLoginCompleted()) {
            LocalizationServiceIntentSender.loadLocalization(this);
            SyncIdService.startSyncId(this, new Intent());
            ActivityLauncher.startWithPayload(this, getIntent());
        } else {
            new LoginFeatureApiImpl().show(this);
        }
        finish();
    }
}
