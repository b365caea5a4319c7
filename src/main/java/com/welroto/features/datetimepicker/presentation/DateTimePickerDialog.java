/*
 * Shows a date dialog and, once a day is picked, a time dialog; both write into one Calendar
 * seeded from the selected date, else the minimum date, else the server's now. newInstance puts
 * the picker in the arguments but keeps the callback only in a field, which is why the fragment is
 * retained across re-creation. The finished time has its seconds and milliseconds zeroed. It is
 * raised to the minimum date if earlier and sent as an Optional.
 */
package com.welroto.features.datetimepicker.presentation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

import com.google.common.base.Optional;
import com.welroto.features.datetimepicker.api.DateTimePickerInnerFeatureApi;
import com.welroto.modules.core.features.datetimepicker.DateTimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the date, then the time of a future ride; the result goes to {@link DateTimePickerInnerFeatureApi}.
 * The dates of {@link DateTimePicker} are server time: the local clock is shifted by its time offset.
 */
public class DateTimePickerDialog extends DialogFragment {

    private static final String BUNDLE_DATE_TIME_PICKER = "BUNDLE_DATE_TIME_PICKER";

    private DateTimePickerInnerFeatureApi mInnerFeatureApi;

    public static DateTimePickerDialog newInstance(DateTimePicker dateTimePicker, DateTimePickerInnerFeatureApi innerFeatureApi) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_DATE_TIME_PICKER, dateTimePicker);
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        dialog.setArguments(bundle);
        dialog.mInnerFeatureApi = innerFeatureApi;
        // Keeps this object, and with it mInnerFeatureApi, across configuration changes.
        dialog.setRetainInstance(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // A retained fragment's dialog would send its dismiss message while the view is torn down
        // on re-creation, closing the fragment; clearing the message keeps the dialog shown.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DateTimePicker picker = getArguments().getParcelable(BUNDLE_DATE_TIME_PICKER);
        // Server now: a local clock of 12:00:00 with an offset of +60000 ms gives 12:01:00.
        long now = System.currentTimeMillis() + picker.getTimeOffset();
        Date minDate = picker.getMinDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(picker.getSelectedDate() != null ? picker.getSelectedDate().getTime()
                : minDate != null ? minDate.getTime() : now);

        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            calendar.set(year, month, day);
            new TimePickerDialog(requireContext(), (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The date picker limits only the day, so a time before the minimum on that day is
                // raised to it: with a minimum of 14:30, picking 14:10 the same day sends 14:30.
                if (minDate != null && calendar.getTime().before(minDate)) {
                    calendar.setTime(minDate);
                }
                if (mInnerFeatureApi != null) {
                    mInnerFeatureApi.sendSetupDateEvent(Optional.of(calendar.getTime()));
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(requireContext())).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDate != null ? minDate.getTime() : now);
        return dialog;
    }
}
