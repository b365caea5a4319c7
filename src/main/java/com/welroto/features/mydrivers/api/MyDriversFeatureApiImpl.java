/*
 * Opens the drivers list screen from either an activity or a fragment, using the start intent that
 * MyDriversActivity builds from a context.
 */
package com.welroto.features.mydrivers.api;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.welroto.features.mydrivers.presentation.MyDriversActivity;
import com.welroto.modules.core.features.mydrivers.MyDriversFeatureApi;

public class MyDriversFeatureApiImpl implements MyDriversFeatureApi {
    @Override
    public void show(Activity activity) {
        activity.startActivity(MyDriversActivity.getStartIntent(activity));
    }

    @Override
    public void show(Fragment fragment) {
        Context context = fragment.getContext();
        // A fragment that is not attached returns a null context, so the call does nothing instead
        // of building an intent.
        if (context != null) {
            fragment.startActivity(MyDriversActivity.getStartIntent(context));
        }
    }
}
