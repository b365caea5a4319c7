/*
 * Opens the driver card screen and relays profile changes to listeners. Both show overloads start
 * DriverCardActivity for a result under one fixed request code. Callers match that code through
 * getRequestCode and then read the returned Intent with getDriverShareFromIntent.
 * sendChangeProfileEvent pushes profiles into a subject that getChangeProfileEvent exposes as an
 * Observable.
 */
package com.welroto.features.drivercard.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.modules.core.features.drivercard.Driver;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverProfile;
import com.welroto.modules.utils.OpenFromConstants.OpenFrom;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DriverCardFeatureApiImpl implements DriverCardInnerFeatureApi, DriverCardFeatureApi {

    private static final int REQUEST_CODE = 10005;

    /**
     * PublishSubject replays nothing, so an observer sees only the profiles sent after it
     * subscribed.
     */
    private PublishSubject<DriverProfile> mDriverProfileEventSubject = PublishSubject.create();

    @Override
    public void show(Activity fromActivity, OpenFrom fromScreen, long driverId) {
        fromActivity.startActivityForResult(DriverCardActivity.getStartIntent(fromActivity, fromScreen, driverId), REQUEST_CODE);
    }

    @Override
    public void show(Fragment fragment, OpenFrom fromScreen, long driverId) {
        Context context = fragment.getContext();
        // A fragment not attached to a host has no context; in that case the call does nothing and
        // no activity starts.
        if (context != null) {
            fragment.startActivityForResult(DriverCardActivity.getStartIntent(context, fromScreen, driverId), REQUEST_CODE);
        }
    }

    @Override
    public Driver getDriverShareFromIntent(Intent result) {
        // Reads the Parcelable stored under the key "driver", so the result Intent must be
        // non-null.
        return result.getParcelableExtra("driver");
    }

    @Override
    public Observable<DriverProfile> getChangeProfileEvent() {
        return mDriverProfileEventSubject;
    }

    @Override
    public void sendChangeProfileEvent(DriverProfile driverProfileDomain) {
        mDriverProfileEventSubject.onNext(driverProfileDomain);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
