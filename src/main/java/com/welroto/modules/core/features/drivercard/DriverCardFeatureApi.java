/*
 * Opens a driver's card by id from an activity or a fragment and records the screen it was opened
 * from. The result intent yields a shared Driver, and each profile change is emitted as a
 * DriverProfile.
 */
package com.welroto.modules.core.features.drivercard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welroto.modules.utils.OpenFromConstants.OpenFrom;

import io.reactivex.Observable;

public interface DriverCardFeatureApi {
    void show(Activity fromActivity, OpenFrom fromScreen, long driverId);

    void show(Fragment fragment, OpenFrom fromScreen, long driverId);

    Driver getDriverShareFromIntent(Intent result);

    Observable<DriverProfile> getChangeProfileEvent();

    int getRequestCode();
}
