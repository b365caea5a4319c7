/*
 * Connects the add-driver dialog to the rest of the app through one PublishSubject. Outside
 * callers open the dialog through a FragmentManager and subscribe to drivers reported as added.
 * The feature pushes those drivers in through the inner interface. Subscribers only see drivers
 * sent after they subscribe.
 */
package com.welroto.features.adddriver.api;

import android.support.v4.app.FragmentManager;

import com.welroto.features.adddriver.presentation.AddDriverDialog;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.adddriver.Driver;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AddDriverFeatureApiImpl implements AddDriverInnerFeatureApi, AddDriverFeatureApi {

    /**
     * Shared by the inner sender and the outer subscribers. A PublishSubject keeps no history, so
     * a driver sent while nobody is subscribed is dropped.
     */
    private PublishSubject<Driver> mAddDriverEventSubject = PublishSubject.create();

    @Override
    public void sendAddDriverToMyDriversEvent(Driver driver) {
        mAddDriverEventSubject.onNext(driver);
    }

    @Override
    public void show(FragmentManager fragmentManager) {

        String fragmentTag = AddDriverDialog.class.getName();
        // Only add the dialog if one with this tag is not already shown
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            // commitAllowingStateLoss lets the add go ahead even after the host has saved its
            // state, where commit would throw; the dialog can then be missing after a restore.
            fragmentManager.beginTransaction()
                    .add(AddDriverDialog.newInstance(), fragmentTag)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public Observable<Driver> getAddDriverToMyDriversEvent() {
        // Callers get the subject itself, typed as Observable, so every value passed to
        // sendAddDriverToMyDriversEvent reaches them.
        return mAddDriverEventSubject;
    }

}
