/*
 * A NumberPicker that labels a list of dates as calendar days, hours or minutes, chosen by a type
 * flag passed with the list. setDates stores the list and the type, formats each date into a
 * string and hands the strings to the picker as its displayed values. Index i of the picker
 * therefore matches date i of the list. The addView overrides give the picker's child text fields
 * a fixed text size and the main text color.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.welroto.R;
import com.welroto.util.ConfigurationUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePicker extends NumberPicker {

    public @interface Values {
    }

    /**
     * Type flags compared in setDates. Any other value, such as 0, makes the picker show formatted
     * days.
     */
    private static final int HOURS = 1;
    private static final int MINUTES = 2;
    private float textSize = 18;
    /**
     * Starts empty and is replaced by the list passed to setDates, not copied. getDates returns
     * that same list.
     */
    private List<Date> dates = new ArrayList<>();

    @Values
    private int valuesType;

    /**
     * Each addView overload styles the child after adding it, so the inner text fields the
     * NumberPicker creates get the styling whichever overload adds them.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }

    public List<Date> getDates() {
        return dates;
    }

    @Values
    public int getValuesType() {
        return valuesType;
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDates(List<Date> dates, @Values int valuesType) {
        this.dates = dates;
        this.valuesType = valuesType;
        // MINUTES gives minute labels and HOURS gives hour-of-day labels. Any other type gives day
        // labels in "dd MMM yyyy", with today and tomorrow replaced by words.
        String[] values = valuesType == MINUTES ? formatMinutes(dates) :
                (valuesType == HOURS ? formatHours(dates) : formatDates(dates, "dd MMM yyyy"));
        super.setDisplayedValues(values);
    }

    /**
     * Compares each date with the current moment by year and day of year. Today gives the today
     * string, tomorrow gives the tomorrow string, and other dates are formatted in the app
     * language.
     */
    private String[] formatDates(List<Date> dates, String simpleDateFormat) {
        String[] displayedDates = new String[dates.size()];
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int day = now.get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < displayedDates.length; i++) {
            Date date = dates.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            int currentYear = calendar.get(Calendar.YEAR);
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
            if (currentYear == year && currentDay == day) {
                displayedDates[i] = getResources().getString(R.string.date_today);
            } else if (currentYear == year + 1 && currentDay == 1 && day == now.getActualMaximum(Calendar.DAY_OF_YEAR)
                    || (currentYear == year && currentDay == day + 1)) {
                displayedDates[i] = getResources().getString(R.string.date_tomorrow);
            } else {
                // A new formatter is built for every date, using the locale from
                // ConfigurationUtils.getLanguage().
                displayedDates[i] = new SimpleDateFormat(simpleDateFormat, new Locale(ConfigurationUtils.getLanguage())).format(date);
            }
        }
        return displayedDates;
    }

    private String[] formatHours(List<Date> dates) {
        String[] hours = new String[dates.size()];
        for (int i = 0; i < hours.length; i++) {
            Date date = dates.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // HOUR_OF_DAY runs from 0 to 23 and is not padded, so nine o'clock shows "9".
            hours[i] = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        }
        return hours;
    }

    private String[] formatMinutes(List<Date> dates) {
        String[] minutes = new String[dates.size()];
        for (int i = 0; i < minutes.length; i++) {
            Date date = dates.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int currentMinutes = calendar.get(Calendar.MINUTE);
            // Only zero is padded: 0 becomes "00", but 5 stays "5".
            minutes[i] = currentMinutes == 0 ? "00" : String.valueOf(currentMinutes);
        }
        return minutes;
    }

    /**
     * Views that are not EditText are left unchanged.
     */
    private void styleEditText(View editText) {
        if (editText instanceof EditText) {
            ((EditText) editText).setTextSize(18);
            ((EditText) editText).setTextColor(ContextCompat.getColor(getContext(), R.color.color_main_text));
        }
    }
}
