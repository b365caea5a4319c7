/*
 * A payment choice, parcelled via @Parcelize. Only isSelected is var, so the selection can be
 * toggled in place.
 */
package com.welroto.features.orderform.presentation.dto

import android.os.Parcelable
import com.welroto.modules.core.features.orderform.CardDetail
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentDetail(
    val paymentId: Int,
    val paymentType: PaymentType,
    val cardDetail: CardDetail?,
    var isSelected: Boolean
): Parcelable {
    enum class PaymentType {
        CASH, CARD
    }
}
