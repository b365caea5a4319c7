/*
 * Holds a promo code with its proportion, discount amount and optional display texts. It
 * round-trips them through a Parcel by writing seven values in a fixed order that the parcel
 * constructor reads back in the same order.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class PromoCodeDomain(val id: Int,
                           val code: String,
                           val proportion: Float,
                           val discount: Int,
                           val title: String?,
                           val description: String?,
                           val currencySymbol: String?): Parcelable {
    /**
     * Reads must match writeToParcel exactly: int id, code, float proportion, int discount, then
     * the three optional strings. The nullable strings need no presence flag because writeString
     * and readString carry null themselves.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeFloat(proportion)
        parcel.writeInt(discount)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(currencySymbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeDomain> {
        override fun createFromParcel(parcel: Parcel): PromoCodeDomain {
            return PromoCodeDomain(parcel)
        }

        override fun newArray(size: Int): Array<PromoCodeDomain?> {
            return arrayOfNulls(size)
        }
    }
}
