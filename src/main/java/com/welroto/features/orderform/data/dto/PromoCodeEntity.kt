/*
 * Parcels a promo code's id, code, proportion, discount and optional display texts as flat values
 * in a fixed order.
 */
package com.welroto.features.orderform.data.dto

import android.os.Parcel
import android.os.Parcelable

data class PromoCodeEntity(
    val id: Int,
    val code: String,
    val proportion: Float,
    val discount: Int,
    val title: String?,
    val description: String?,
    val currencySymbol: String?
) :
    Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. Only code is required to be
     * non-null, while title, description and currencySymbol may come back null because writeString
     * accepts null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any change to this sequence must be mirrored in the parcel constructor.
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

    companion object CREATOR : Parcelable.Creator<PromoCodeEntity> {
        override fun createFromParcel(parcel: Parcel): PromoCodeEntity {
            return PromoCodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<PromoCodeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
