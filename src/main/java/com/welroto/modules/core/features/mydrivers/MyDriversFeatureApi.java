/*
 * Contract to show a feature, hosted either by an Activity or by a support Fragment.
 */
package com.welroto.modules.core.features.mydrivers;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface MyDriversFeatureApi {
    void show(Activity activity);
    void show(Fragment fragment);
}
