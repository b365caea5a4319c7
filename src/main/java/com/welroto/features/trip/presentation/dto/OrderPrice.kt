/*
 * Holds an order's currency symbol with an approximate and a minimum price, and formats either
 * price as text through CurrencyUtils. The symbol is added only when one is set. Both prices
 * default to InvalidValues.invalidFloat, which hasApproximatePrice treats as absent. All three
 * fields are parceled in declaration order.
 */
package com.welroto.features.trip.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.welroto.modules.utils.InvalidValues
import com.welroto.util.CurrencyUtils

data class OrderPrice @JvmOverloads constructor(
    var currencySymbol: String?,
    var approximatePrice:Float = InvalidValues.invalidFloat,
    var minPrice:Float = InvalidValues.invalidFloat
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat()
    ) {
    }

    fun getApproximatePriceWithCurrency(): String {
        return getPrice(approximatePrice)
    }

    fun getMinPriceWithCurrency(): String {
        return getPrice(minPrice)
    }

    /**
     * A null symbol and an empty symbol both go to the formatter that adds no symbol.
     */
    fun getPrice(price: Float):String{
        return if (TextUtils.isEmpty(currencySymbol)) {
            CurrencyUtils.getPriceValueString(price)
        } else {
            CurrencyUtils.getCurrencyPriceValueString(price, currencySymbol)
        }
    }

    fun hasApproximatePrice(): Boolean {
        // The comparison is strict, so a value equal to the invalid marker counts as no price.
        return approximatePrice>InvalidValues.invalidFloat
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns null, so a missing symbol survives the
        // round trip.
        parcel.writeString(currencySymbol)
        parcel.writeFloat(approximatePrice)
        parcel.writeFloat(minPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPrice> {
        override fun createFromParcel(parcel: Parcel): OrderPrice {
            return OrderPrice(parcel)
        }

        override fun newArray(size: Int): Array<OrderPrice?> {
            return arrayOfNulls(size)
        }
    }




}
