/*
 * Shows the date-time picker and emits the chosen date wrapped in Optional. RxJava 2 streams
 * cannot carry null, so an absent value needs the wrapper.
 */
package com.welroto.modules.core.features.datetimepicker;

import android.support.v4.app.FragmentManager;

import com.google.common.base.Optional;

import java.util.Date;

import io.reactivex.Observable;

public interface DateTimePickerFeatureApi {
    void show(FragmentManager fragmentManager, DateTimePicker dateTimePicker);

    Observable<Optional<Date>> getSetupDateEvent();
}
