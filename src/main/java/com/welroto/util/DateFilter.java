/*
 * Carries three Calendars through a Parcel as epoch milliseconds, written and read in the same
 * order: date, timeFrom, timeTo.
 */
package com.welroto.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/** One day of the map's time filter, with the hours shown on that day. */
public class DateFilter implements Parcelable {

    /**
     * Kept as given, not copied, so the caller's later changes show through the getters.
     */
    private final Calendar date;
    private final Calendar timeFrom;
    private final Calendar timeTo;

    public DateFilter(Calendar date, Calendar timeFrom, Calendar timeTo) {
        this.date = date;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }

    protected DateFilter(Parcel in) {
        date = readCalendar(in);
        timeFrom = readCalendar(in);
        timeTo = readCalendar(in);
    }

    private static Calendar readCalendar(Parcel in) {
        // Rebuilt with the receiving side's default time zone and locale; only the instant
        // survives the parcel.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(in.readLong());
        return calendar;
    }

    public Calendar getDate() {
        return date;
    }

    public Calendar getTimeFrom() {
        return timeFrom;
    }

    public Calendar getTimeTo() {
        return timeTo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three Calendars must be non-null here, and this order must match the Parcel
        // constructor.
        dest.writeLong(date.getTimeInMillis());
        dest.writeLong(timeFrom.getTimeInMillis());
        dest.writeLong(timeTo.getTimeInMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DateFilter> CREATOR = new Creator<DateFilter>() {
        @Override
        public DateFilter createFromParcel(Parcel in) {
            return new DateFilter(in);
        }

        @Override
        public DateFilter[] newArray(int size) {
            return new DateFilter[size];
        }
    };
}
