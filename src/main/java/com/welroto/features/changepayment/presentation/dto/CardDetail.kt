/*
 * Holds a parcelable saved card: its id, card type and possibly absent PAN. The nested enum maps
 * each card type to a small (22dp) or large (46dp) drawable in a selected or normal state, and
 * getCardNumber masks the PAN for display.
 */
package com.welroto.features.changepayment.presentation.dto

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.welroto.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CardDetail(
        val id: Int,
        val cardType: CardType,
        val pan: String?) : Parcelable {

    enum class CardType {
        VISA,
        MASTERCARD,
        MAESTRO,
        MIR,
        UNDEFINED;

        /**
         * UNDEFINED falls to the else branch and gets the default card icon whatever the value of
         * selected.
         */
        @DrawableRes
        fun getCardTypeSmallRes(selected: Boolean) =
                when (this) {
                    VISA -> if (selected) R.drawable.ic_visa_select_22dp else R.drawable.ic_visa_normal_22dp
                    MASTERCARD -> if (selected) R.drawable.ic_mastercard_select_22dp else R.drawable.ic_mastercard_normal_22dp
                    MAESTRO -> if (selected) R.drawable.ic_maestro_select_22dp else R.drawable.ic_maestro_normal_22dp
                    MIR -> if (selected) R.drawable.ic_mir_select_22dp else R.drawable.ic_mir_normal_22dp
                    else -> R.drawable.ic_default_card_normal_22dp
                }

        /**
         * Uses the same mapping as the small variant, but with the 46dp drawables.
         */
        @DrawableRes
        fun getCardTypeRes(selected: Boolean) =
                when (this) {
                    VISA -> if (selected) R.drawable.ic_visa_select_46dp else R.drawable.ic_visa_normal_46dp
                    MASTERCARD -> if (selected) R.drawable.ic_mastercard_select_46dp else R.drawable.ic_mastercard_normal_46dp
                    MAESTRO -> if (selected) R.drawable.ic_maestro_select_46dp else R.drawable.ic_maestro_normal_46dp
                    MIR -> if (selected) R.drawable.ic_mir_select_46dp else R.drawable.ic_mir_normal_46dp
                    else -> R.drawable.ic_default_card_normal_46dp
                }
    }

    /**
     * Returns an empty string for a null or empty pan; otherwise it returns a masked form such as
     * "**** 4242".
     */
    fun getCardNumber(): String {
        if (TextUtils.isEmpty(pan)){
            return ""
        }

        return pan?.let {
            // A pan of four or fewer characters is shown whole, e.g. "123" gives "**** 123";
            // longer ones keep only the last four.
            val fourLastNumbers = if (pan!!.length > 4) pan.substring(pan.length - 4) else pan
            return@let "**** %s".format(fourLastNumbers)
        }?: ""
    }
}
