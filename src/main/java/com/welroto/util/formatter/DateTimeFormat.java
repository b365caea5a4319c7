/*
 * Turns second counts into short localized duration strings using the hour and minute
 * abbreviations from string resources, and formats a fractional minute count with its unit.
 */
package com.welroto.util.formatter;

import android.content.Context;

import com.welroto.R;
import com.welroto.util.date.DateConstants;

public class DateTimeFormat {

    public static String formatHoursMinutes(Context context, long durationSeconds, boolean forceMinutes) {
        long minutes;
        // Whole hours only: 7200 gives the hours string with 2.
        if (durationSeconds > 0 && durationSeconds % DateConstants.hourInSeconds == 0) {
            return context.getString(R.string.abbr_x_hours, String.valueOf(durationSeconds / DateConstants.hourInSeconds));
        } else if (durationSeconds > DateConstants.hourInSeconds) {
            long hours = durationSeconds / DateConstants.hourInSeconds;
            minutes = (durationSeconds % DateConstants.hourInSeconds) / DateConstants.minuteInSeconds;
            return context.getString(R.string.abbr_x_hours_x_minutes, String.valueOf(hours), String.valueOf(minutes));
        } else if (durationSeconds < DateConstants.hourInSeconds && durationSeconds >= DateConstants.minuteInSeconds) {
            minutes = durationSeconds / DateConstants.minuteInSeconds;
        } else if (forceMinutes) {
            minutes = 0;
        } else {
            minutes = 1;
        }
        return context != null? context.getString(R.string.abbr_x_minutes, String.valueOf(minutes)) : String.valueOf(minutes);
    }

    /**
     * The resource pattern receives the Float and the minute abbreviation, so the rounding comes
     * from that pattern.
     */
    public static String formatRoundedMinutes(Float minutes, Context context){
        return String.format(context.getString(R.string.rounded_float_with_unit),
                minutes,
                context.getString(R.string.abbr_min));
    }
}
