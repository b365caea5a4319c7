/*
 * Pairs a list of cab station strings with a list of drivers and flattens both into a Parcel. The
 * strings go first, then a driver count, then each driver's own parcel data; createFromParcel
 * reads them back in that order.
 */
package com.welroto.model.entity

import android.os.Parcel
import android.os.Parcelable

data class Responses(val cabstations: List<String>, val drivers: List<Driver>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(cabstations)
        // The reader has only this count to know how many driver records follow, because each
        // driver is written separately.
        dest.writeInt(drivers.size)
        drivers.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Responses> = object : Parcelable.Creator<Responses> {
            override fun createFromParcel(source: Parcel) = source.run {
                val cabstations = createStringArrayList()!!
                val driversSize = readInt()
                val drivers = ArrayList<Driver>(driversSize)
                // Runs driversSize times, so 3 gives i = 3, 2, 1; a count of zero adds no drivers.
                for (i in driversSize downTo 1) {
                    drivers.add(Driver.CREATOR.createFromParcel(this))
                }
                Responses(cabstations, drivers)
            }

            override fun newArray(size: Int) = arrayOfNulls<Responses>(size)
        }
    }
}
