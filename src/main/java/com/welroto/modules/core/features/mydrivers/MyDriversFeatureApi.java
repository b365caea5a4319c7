package com.welroto.modules.core.features.mydrivers;

import android.app.Activity;
import android.support.v4.app.g_2;

public interface MyDriversFeatureApi {
    void show(Activity activity);
    void show(g_2 fragment);
}
