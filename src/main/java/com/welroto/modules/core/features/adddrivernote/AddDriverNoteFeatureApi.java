/*
 * Shows the note editor for a DriverNote through a fragment manager and emits each note the user
 * changes.
 */
package com.welroto.modules.core.features.adddrivernote;

import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

public interface AddDriverNoteFeatureApi {
    void show(FragmentManager fragmentManager, DriverNote driverNote);

    Observable<DriverNote> getDriverNoteChangeEvent();
}
