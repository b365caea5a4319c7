/*
 * Wraps a single promo description read by Gson so that it can be passed between Android
 * components as a Parcelable. The outer entity adds nothing of its own to the parcel: it writes
 * and reads exactly the Promo fields, so both CREATORs share one layout.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welroto.modules.utils.converters.Gsons

data class PromoCodeDetailsEntity(
    @SerializedName("promo") @field:Gsons.RequiredField val promoCodeDetails: Promo
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegating keeps the wrapper's parcel identical to a bare Promo's, which is what the
        // outer CREATOR reads back.
        promoCodeDetails.writeToParcel(dest, 0)
    }

    data class Promo(
        @SerializedName("id") val id: Int,
        @SerializedName("promo") val code: String,
        @SerializedName("proportion") val proportion: Float,
        @SerializedName("discount") val discount: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("currency_symbol") val currencySymbol: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order of these writes is the parcel format, and createFromParcel must read in the
         * same sequence or values land in the wrong properties.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(code)
            dest.writeFloat(proportion)
            dest.writeInt(discount)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(currencySymbol)
        }

        companion object CREATOR : Parcelable.Creator<Promo> {

            /**
             * The non-null assertion on the promo code relies on writeToParcel having written a
             * non-null String in that slot.
             */
            override fun createFromParcel(`in`: Parcel): Promo {
                return Promo(
                    `in`.readInt(), `in`.readString()!!, `in`.readFloat(), `in`.readInt(),
                    `in`.readString(), `in`.readString(), `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<Promo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeDetailsEntity> {

        override fun createFromParcel(`in`: Parcel): PromoCodeDetailsEntity {
            // Reads the Promo fields directly, mirroring writeToParcel, which wrote no wrapper
            // data.
            return PromoCodeDetailsEntity(Promo.CREATOR.createFromParcel(`in`))
        }

        override fun newArray(size: Int): Array<PromoCodeDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
