package com.welroto.features.changetrippoints.api;

import android.support.v4.app.FragmentManager;

import com.welroto.features.changetrippoints.presentation.ChangeTripPointsFragment;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPoints;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;

import io.reactivex.ab;
import io.reactivex.l.b_2;

public class ChangeTripPointsFeatureApiImpl implements ChangeTripPointsFeatureInnerApi, ChangeTripPointsFeatureApi {

    private static final String TAG = ChangeTripPointsFragment.class.getName();
    private b_2<ChangeTripPoints> mChangeTripPointsSubject = b_2.a();
    private b_2<Long> mCloseSubject = b_2.a();

    @Override
    public void sendChangeTripPointsEvent(ChangeTripPoints changeTripPoints) {
        mChangeTripPointsSubject.onNext(changeTripPoints);
    }

    @Override
    public void show(FragmentManager fragmentManager, long orderId) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            fragmentManager.beginTransaction().add(ChangeTripPointsFragment.newInstance(orderId), TAG).d();
        }
    }

    @Override
    public ab<ChangeTripPoints> getChangeTripPointsEvent() {
        return mChangeTripPointsSubject;
    }

    @Override
    public void close(FragmentManager fragmentManager, long orderId) {
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            mCloseSubject.onNext(orderId);
        }
    }

    @Override
    public ab<Long> getCloseEvent() {
        return mCloseSubject;
    }
}
