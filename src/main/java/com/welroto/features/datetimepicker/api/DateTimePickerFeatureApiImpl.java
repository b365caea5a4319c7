/*
 * Shows the date-time picker dialog and relays dates to subscribers. The dialog is handed this
 * object as its inner API, and each sendSetupDateEvent pushes into a PublishSubject exposed by
 * getSetupDateEvent. Subscribers only see dates sent after they subscribe.
 */
package com.welroto.features.datetimepicker.api;

import android.support.v4.app.FragmentManager;

import com.google.common.base.Optional;
import com.welroto.features.datetimepicker.presentation.DateTimePickerDialog;
import com.welroto.modules.core.features.datetimepicker.DateTimePicker;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;

import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DateTimePickerFeatureApiImpl implements DateTimePickerInnerFeatureApi, DateTimePickerFeatureApi {

    /**
     * A PublishSubject keeps no last value. An absent Optional is passed on like a date.
     */
    private PublishSubject<Optional<Date>> mSetupDateEventSubject = PublishSubject.create();

    @Override
    public void sendSetupDateEvent(Optional<Date> date) {
        mSetupDateEventSubject.onNext(date);
    }

    @Override
    public void show(FragmentManager fragmentManager, DateTimePicker dateTimePicker) {
        String tag = DateTimePickerDialog.class.getName();
        // The tag check stops a second show from adding another dialog while one is present.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the add may
            // then be lost on restore.
            fragmentManager.beginTransaction().add(DateTimePickerDialog.newInstance(dateTimePicker, this), tag).commitAllowingStateLoss();
        }
    }

    @Override
    public Observable<Optional<Date>> getSetupDateEvent() {
        // Returns the subject itself, typed as an Observable.
        return mSetupDateEventSubject;
    }
}
