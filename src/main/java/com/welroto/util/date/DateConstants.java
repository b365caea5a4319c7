/*
 * Holds shared constants for date and time code: second counts for an hour and a minute, and ready
 * SimpleDateFormat instances, one per pattern, each created once when the class loads.
 */
package com.welroto.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateConstants {

    /**
     * 3600; DateTimeFormat divides durations by this to get whole hours.
     */
    public static long hourInSeconds = TimeUnit.HOURS.toSeconds(1);

    /**
     * 60; used with hourInSeconds to turn the seconds left after whole hours into minutes.
     */
    public static long minuteInSeconds = TimeUnit.MINUTES.toSeconds(1);

    public static final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dayMonthYearTimeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
    public static final SimpleDateFormat timeDayMonthYearFormat = new SimpleDateFormat("HH:mm dd MMM yyyy");
    public static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd MMM yyyy");
    public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Z adds an RFC 822 offset such as +0300 straight after the seconds, with no space.
     */
    public static final SimpleDateFormat isoDateTimeZoneFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dottedDateFormat = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * The only format here that names its locale; formatTimeAfterSeconds uses it.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
}
