/*
 * One object both opens the change-trip-points screen and relays its events in each direction
 * through PublishSubjects. Because of that, subscribers receive only events emitted after they
 * subscribe.
 */
package com.welroto.features.changetrippoints.api;

import android.support.v4.app.FragmentManager;

import com.welroto.features.changetrippoints.presentation.ChangeTripPointsFragment;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPoints;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ChangeTripPointsFeatureApiImpl implements ChangeTripPointsFeatureInnerApi, ChangeTripPointsFeatureApi {

    private static final String TAG = ChangeTripPointsFragment.class.getName();
    private PublishSubject<ChangeTripPoints> mChangeTripPointsSubject = PublishSubject.create();
    private PublishSubject<Long> mCloseSubject = PublishSubject.create();

    @Override
    public void sendChangeTripPointsEvent(ChangeTripPoints changeTripPoints) {
        mChangeTripPointsSubject.onNext(changeTripPoints);
    }

    @Override
    public void show(FragmentManager fragmentManager, long orderId) {
        // The tag lookup stops repeated show calls from adding a second fragment.
        // commitAllowingStateLoss lets the add go through after the host has saved its state.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            fragmentManager.beginTransaction().add(ChangeTripPointsFragment.newInstance(orderId), TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public Observable<ChangeTripPoints> getChangeTripPointsEvent() {
        return mChangeTripPointsSubject;
    }

    @Override
    public void close(FragmentManager fragmentManager, long orderId) {
        // The fragment is not removed here: the order id is only published to getCloseEvent
        // subscribers, and only while a fragment with the tag exists.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            mCloseSubject.onNext(orderId);
        }
    }

    @Override
    public Observable<Long> getCloseEvent() {
        return mCloseSubject;
    }
}
