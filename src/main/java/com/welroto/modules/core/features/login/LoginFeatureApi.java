/*
 * Contract to show a feature from an Activity and to ask whether login has completed.
 */
package com.welroto.modules.core.features.login;

import android.app.Activity;

public interface LoginFeatureApi {
    void show(Activity activity);
    boolean isLoginCompleted();
}
