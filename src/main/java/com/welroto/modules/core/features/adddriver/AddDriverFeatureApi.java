/*
 * Shows the add-driver screen through a fragment manager and emits each Driver added to the user's
 * drivers.
 */
package com.welroto.modules.core.features.adddriver;

import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

public interface AddDriverFeatureApi {
    void show(FragmentManager fragmentManager);

    Observable<Driver> getAddDriverToMyDriversEvent();
}
