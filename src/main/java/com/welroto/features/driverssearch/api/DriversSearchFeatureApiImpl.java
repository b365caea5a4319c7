/*
 * Links the drivers search screen with the rest of the app through two PublishSubjects and adds
 * the search fragment to a FragmentManager. The methods not declared in
 * DriversSearchInnerFeatureApi come from DriversSearchFeatureApi. Through that interface an enable
 * flag is sent, which the screen observes through the inner interface. The screen sends an order
 * id asking for cancellation, which the other side observes. PublishSubject does not replay, so
 * subscribers only receive events sent after they subscribe.
 */
package com.welroto.features.driverssearch.api;

import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.driverssearch.presentation.DriversSearchFragment;
import com.welroto.modules.core.features.driverssearch.DriversSearchFeatureApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DriversSearchFeatureApiImpl implements DriversSearchInnerFeatureApi, DriversSearchFeatureApi {

    private PublishSubject<Boolean> mCancelOrderFeatureEnableSubject = PublishSubject.create();
    private PublishSubject<Long> mCancelOrderSubject = PublishSubject.create();

    @Override
    public Observable<Boolean> getCancelOrderFeatureEnableEvent() {
        return mCancelOrderFeatureEnableSubject;
    }

    @Override
    public Observable<Long> getInitiationCancelOrderEvent() {
        return mCancelOrderSubject;
    }

    @Override
    public void sendCancelOrderFeatureEnableEvent(boolean isEnable) {
        mCancelOrderFeatureEnableSubject.onNext(isEnable);
    }

    @Override
    public void sendInitiationCancelOrderEvent(long orderId) {
        mCancelOrderSubject.onNext(orderId);
    }

    @Override
    public void show(FragmentManager fragmentManager,
                     long orderId,
                     LatLng departureLocation) {

        String tag = DriversSearchFragment.class.getName();
        // A fragment that already has this tag causes the add to be skipped, so repeated calls
        // leave exactly one search fragment. commitAllowingStateLoss lets the commit run even
        // after the host has saved its state.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction().add(DriversSearchFragment.newInstance(orderId, departureLocation), tag).commitAllowingStateLoss();
        }
    }
}
