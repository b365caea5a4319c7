package com.welroto.util.date;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.welroto.util.ConfigurationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    /**
     * Format milliseconds duration into string appropriate view
     *
     * @return 00:00 for less than 1 hour or 00:00:00 if greater
     */
    public static @SuppressLint("DefaultLocale") String formatMillisDuration(long millis) {
        // Each unit is the remainder after the larger one: 3,725,000 ms gives 1 h, 2 min, 5 s,
        // shown as "01:02:05"; 125,000 ms gives "02:05". Hours are not wrapped at 24.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        if (hours != 0L) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Maps time in seconds to HH:mm format.
     *
     * @param seconds used to be converted into hours and minutes
     * @param roundUp when false, a zero minute count is shown as one minute
     */
    @SuppressLint("DefaultLocale")
    public static String formatSecondsDuration(long seconds, boolean roundUp) {
        // Leftover seconds are dropped, so 3,659 s gives "01:00".
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));

        // This also applies when whole hours remain: 30 s gives "00:01" and 3,600 s gives "01:01".
        if (minutes <= 0 && !roundUp) {
            minutes = 1;
        }
        return String.format("%02d:%02d", hours, minutes);
    }

    /**
     * A null date counts as not today. The day is judged in the device's current time zone.
     */
    public static boolean isToday(Date date) {
        return date != null && DateUtils.isToday(date.getTime());
    }

    /**
     * @return current date and time
     */
    public static Date now() {
        Calendar c = Calendar.getInstance();
        return c.getTime();
    }

    /**
     * Format HH:mm from read/received seconds count + current date
     *
     * @param seconds counter of seconds used for making date
     * @return formatted string
     */
    public static String formatTimeAfterSeconds(long seconds) {
        // Gives only the clock time of now plus the offset. At 14:50, 900 s gives "15:05", and a
        // result past midnight shows no day change.
        long currentMillis = Calendar.getInstance().getTimeInMillis();
        Date afterTimeout = new Date(currentMillis + TimeUnit.SECONDS.toMillis(seconds));
        return DateConstants.timeFormat.format(afterTimeout);
    }

    public static String convertDateFormat(String date, String formatFrom, String formatTo) {
        // Both the parse and the output patterns use the app locale, so month names must match it
        // on both sides.
        return reformatDate(date, new SimpleDateFormat(formatFrom, ConfigurationUtils.getLocale()),
            new SimpleDateFormat(formatTo, ConfigurationUtils.getLocale()));
    }

    public static String convertDateFormatWithLocale(String date, String formatFrom, String formatTo, Locale locale) {
        // Here parsing uses the default locale and only the output uses the given locale.
        return reformatDate(date, new SimpleDateFormat(formatFrom), new SimpleDateFormat(formatTo, locale));
    }

    public static String convertDateFormatWithParser(String date, SimpleDateFormat parseFormat, String formatTo, Locale locale) {
        return reformatDate(date, parseFormat, new SimpleDateFormat(formatTo, locale));
    }

    private static String reformatDate(String date, SimpleDateFormat parseFormat, SimpleDateFormat formatFormat) {
        try {
            Date startDate;
            startDate = parseFormat.parse(date);
            // If parsing fails, the input string is returned unchanged, so callers cannot tell a
            // failure from a successful result.
            return formatFormat.format(startDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String toIsoTimestamp(String date) {
        // Null or empty input gives "". Every space is replaced, not only the one between date and
        // time.
        return TextUtils.isEmpty(date) ? "" : date.replace(" ", "T");
    }
}
