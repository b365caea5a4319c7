/*
 * Forwards a launch intent and then closes itself. When nothing is beneath it in its task, it
 * starts AuthorizationActivity with the incoming extras copied over. Otherwise it does something
 * only for a user with a non-empty stored token: Payloads resolves a destination intent, which is
 * started if one is found.
 */
package com.welroto.features.payloads;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welroto.modules.notifications.Payloads;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.AuthorizationActivity;
import com.welroto.ui.activity.BaseActivity;

public class PayloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            Intent intent = new Intent(this, AuthorizationActivity.class);
            intent = Payloads.copyExtras(getIntent(), intent);
            startActivity(intent);
        } else {
            String userToken = SharedPreferencesWork.getInstance().getUserToken();
            if (!TextUtils.isEmpty(userToken)) {
                Intent intent = Payloads.resolveIntent(this, getIntent());
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
        // Runs on every branch, so the activity never stays on screen, even when nothing was
        // started.
        finish();
    }

    /**
     * Empty override, so back presses are swallowed rather than passed to the default handling.
     */
    @Override
    public void onBackPressed() {
    }
}
