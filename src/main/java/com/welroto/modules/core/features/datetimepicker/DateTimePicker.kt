/*
 * Holds date-picker settings, an initial date, a lower bound and a time offset, and passes them
 * through a Parcel, writing the nullable dates as Serializable objects and the offset as a long.
 */
package com.welroto.modules.core.features.datetimepicker

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * @param selectedDate - Default date and time.
 * @param minDate - The smallest date and time.
 * @param timeOffset - Time offset.
 **/
data class DateTimePicker(
    val selectedDate: Date?,
    val minDate: Date?,
    val timeOffset: Long,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable accepts null, so an unset date is read back as null.
        parcel.writeSerializable(selectedDate)
        parcel.writeSerializable(minDate)
        parcel.writeLong(timeOffset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateTimePicker> {
        override fun createFromParcel(parcel: Parcel): DateTimePicker {
            // Reads follow write order: selectedDate, then minDate, then timeOffset; swapping the
            // two casts would swap the dates silently.
            return DateTimePicker(
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<DateTimePicker?> {
            return arrayOfNulls(size)
        }
    }
}
