/*
 * Implements both the outward and the inner note APIs over one shared PublishSubject. The inner
 * side pushes changed notes into it, and the outward side hands it out as an Observable. show adds
 * the note dialog to a FragmentManager.
 */
package com.welroto.features.adddrivernote.api;

import android.support.v4.app.FragmentManager;

import com.welroto.features.adddrivernote.presentation.AddDriverNoteDialog;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.adddrivernote.DriverNote;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AddDriverNoteFeatureApiImpl implements AddDriverNoteInnerFeatureApi,
        AddDriverNoteFeatureApi {

    /**
     * Shared by the send and get methods. A PublishSubject replays nothing, so a note sent before
     * anyone subscribes is not seen by later subscribers.
     */
    private PublishSubject<DriverNote> mDriverNoteChangeEventSubject = PublishSubject.create();

    @Override
    public void sendDriverNoteChangeEvent(DriverNote driverNote) {
        mDriverNoteChangeEventSubject.onNext(driverNote);
    }

    @Override
    public void show(FragmentManager fragmentManager, DriverNote driverNote) {
        String tag = AddDriverNoteDialog.class.getName();
        // Only one dialog at a time: skip if it is already attached
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, but the dialog may then be lost if that state is restored.
            fragmentManager.beginTransaction()
                    .add(AddDriverNoteDialog.newInstance(driverNote), tag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public Observable<DriverNote> getDriverNoteChangeEvent() {
        // The subject itself is returned, typed only as an Observable.
        return mDriverNoteChangeEventSubject;
    }
}
