/*
 * Describes a promo code that gives either a fixed discount or a proportion, formats it for
 * display, and parcels its seven fields in the order they are declared.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable

import com.welroto.util.CurrencyUtils

import java.text.DecimalFormat

data class PromoCode(
    val id: Int,
    val code: String,
    val proportion: Float,
    val discount: Int,
    val title: String?,
    val description: String?,
    val currencySymbol: String?
) : Parcelable {

    private val PROMO_CODE_VALUE_PATTERN = "###.##"

    /**
     * A positive discount takes priority and is formatted by CurrencyUtils with currencySymbol.
     * Otherwise the proportion is shown as a percent with at most two fraction digits and no
     * trailing zeros: 0.25 gives 25% and 0.125 gives 12.5%.
     */
    fun getPromoDiscountDescription(): String {
        return if (discount > 0) {
            CurrencyUtils.formatCurrency(discount.toLong(), currencySymbol)
        } else {
            DecimalFormat(PROMO_CODE_VALUE_PATTERN).format(proportion * 100) + "%"
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        dest.writeFloat(proportion)
        dest.writeInt(discount)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(currencySymbol)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoCode> {
            // Reads in the same order as writeToParcel. code is required through !!, while title,
            // description and currencySymbol may come back null.
            override fun createFromParcel(`in`: Parcel) = PromoCode(
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readFloat(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
            )

            override fun newArray(size: Int): Array<PromoCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
