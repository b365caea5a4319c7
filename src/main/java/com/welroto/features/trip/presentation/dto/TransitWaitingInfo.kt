/*
 * Holds a transit-waiting price, an optional currency symbol and a time, and formats the price for
 * display. It moves through Android Parcels, so writeToParcel and createFromParcel must keep the
 * same string, float, long order.
 */
package com.welroto.features.trip.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.welroto.modules.utils.InvalidValues
import com.welroto.util.CurrencyUtils

data class TransitWaitingInfo(
    var currencySymbol: String?,
    var price: Float = InvalidValues.invalidFloat,
    var time: Long
) : Parcelable {

    val priceWithCurrency: String
        get() {
            // TextUtils.isEmpty counts both a null and an empty symbol as absent, so either one
            // falls back to the plain number format.
            return if (TextUtils.isEmpty(currencySymbol)) {
                CurrencyUtils.getPriceValueString(price)
            } else {
                CurrencyUtils.getCurrencyString(price, currencySymbol)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencySymbol)
        dest.writeFloat(price)
        dest.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransitWaitingInfo> =
            object : Parcelable.Creator<TransitWaitingInfo> {
                // Reads the fields in exactly the order writeToParcel wrote them; a null symbol
                // written by writeString reads back as null.
                override fun createFromParcel(source: Parcel) = TransitWaitingInfo(
                    currencySymbol = source.readString(),
                    price = source.readFloat(),
                    time = source.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<TransitWaitingInfo>(size)
            }
    }
}
