package com.welroto.modules.core.features.selectpoint;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface SelectPointFeatureApi {
    /**
     * Results come back through onActivityResult; match getRequestCode, then read the point with
     * getPointFromIntent.
     */
    void show(Activity activity, Point point);

    void show(Fragment fragment, Point point);
    /**
     * Returns code of requested result to be implemented in onActivityResult
     * to detect feature request
     */
    int getRequestCode();

    /**
     * Extracts point from feature's request result extras
     */
    Point getPointFromIntent(Intent intent);
}
