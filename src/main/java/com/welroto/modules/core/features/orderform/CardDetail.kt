/*
 * Describes a saved payment card by its id, card network and PAN, and parcels these three fields
 * in order with the network stored by enum name. The network enum maps itself to drawable
 * resources in 22dp and 46dp sizes, each with selected and normal states. getCardNumber masks the
 * PAN down to its last four characters for display.
 */
package com.welroto.modules.core.features.orderform

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.welroto.R

data class CardDetail(
        val id: Int,
        val cardType: CardType,
        val pan: String?
) : Parcelable {
    enum class CardType {
        VISA,
        MASTERCARD,
        MAESTRO,
        MIR,
        UNDEFINED;

        /**
         * UNDEFINED has no selected variant and gets the default card icon whatever the selected
         * flag is; getCardTypeRes below follows the same rule at 46dp.
         */
        fun getCardTypeSmallRes(selected: Boolean) = when (this) {
            VISA -> if (selected) R.drawable.ic_visa_select_22dp else R.drawable.ic_visa_normal_22dp
            MASTERCARD -> if (selected) R.drawable.ic_mastercard_select_22dp else R.drawable.ic_mastercard_normal_22dp
            MAESTRO -> if (selected) R.drawable.ic_maestro_select_22dp else R.drawable.ic_maestro_normal_22dp
            MIR -> if (selected) R.drawable.ic_mir_select_22dp else R.drawable.ic_mir_normal_22dp
            else -> R.drawable.ic_default_card_normal_22dp
        }
        fun getCardTypeRes(selected: Boolean) = when (this) {
            VISA -> if (selected) R.drawable.ic_visa_select_46dp else R.drawable.ic_visa_normal_46dp
            MASTERCARD -> if (selected) R.drawable.ic_mastercard_select_46dp else R.drawable.ic_mastercard_normal_46dp
            MAESTRO -> if (selected) R.drawable.ic_maestro_select_46dp else R.drawable.ic_maestro_normal_46dp
            MIR -> if (selected) R.drawable.ic_mir_select_46dp else R.drawable.ic_mir_normal_46dp
            else -> R.drawable.ic_default_card_normal_46dp
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The network is stored by constant name, so valueOf on the reading side throws
        // IllegalArgumentException for any name the enum no longer has.
        parcel.writeString(cardType.name)
        parcel.writeString(pan)
    }

    companion object CREATOR : Parcelable.Creator<CardDetail> {
        override fun createFromParcel(parcel: Parcel) = CardDetail(
                id = parcel.readInt(),
                cardType = CardType.valueOf(parcel.readString()),
                pan = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CardDetail>(size)
    }

    /**
     * A null or empty pan gives an empty string. Otherwise "1234567812345678" becomes "**** 5678",
     * and a pan shorter than four characters is shown whole after the mask.
     */
    fun getCardNumber() = when {
        TextUtils.isEmpty(pan) -> ""
        else -> String.format("**** %s", pan!!.takeLast(4))
    }

}
