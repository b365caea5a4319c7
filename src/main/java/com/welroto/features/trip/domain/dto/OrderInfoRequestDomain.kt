/*
 * Parcelable snapshot of a trip order: a request id, a source time, a payment string, a card, a
 * list of route points and two permission flags. writeToParcel writes the scalars, then the card's
 * fields inline, then the points as a typed list, then the options inline. The Parcel constructor
 * reads the same sequence, calling the nested creators directly because no class name is stored
 * for the inline parts. Moving any step in one method without the other corrupts every later read.
 */
package com.welroto.features.trip.domain.dto

import android.os.Parcel
import android.os.Parcelable
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain

data class OrderInfoRequestDomain(
    val idRequest: Long,
    val sourceTime: String,
    val pay: String,
    val card: CardDomain,
    val points: List<PlaceInfoDomain>,
    val options: OptionsDomain
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        CardDomain.createFromParcel(source),
        source.createTypedArrayList(PlaceInfoDomain.CREATOR)!!,
        OptionsDomain.createFromParcel(source)
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(idRequest)
        dest.writeString(sourceTime)
        dest.writeString(pay)
        card.writeToParcel(dest, 0)
        dest.writeTypedList(points)
        options.writeToParcel(dest, 0)
    }

    companion object CREATOR : Parcelable.Creator<OrderInfoRequestDomain> {
        override fun createFromParcel(source: Parcel): OrderInfoRequestDomain = OrderInfoRequestDomain(source)
        override fun newArray(size: Int): Array<OrderInfoRequestDomain?> = arrayOfNulls(size)
    }

    data class CardDomain(
        val id: Int? = null,
        val pan: String = "",
        val type: String = ""
    ) : Parcelable {
        constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()!!,
            source.readString()!!
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValue(id)
            dest.writeString(pan)
            dest.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<CardDomain> {
            override fun createFromParcel(source: Parcel): CardDomain = CardDomain(source)
            override fun newArray(size: Int): Array<CardDomain?> = arrayOfNulls(size)
        }
    }

    data class OptionsDomain(
        val isChangePaymentInTripAllow: Boolean,
        val isChangePointsInTripAllow: Boolean
    ) : Parcelable {
        constructor(source: Parcel) : this(
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isChangePaymentInTripAllow) 1 else 0)
            dest.writeInt(if (isChangePointsInTripAllow) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<OptionsDomain> {
            override fun createFromParcel(source: Parcel): OptionsDomain = OptionsDomain(source)
            override fun newArray(size: Int): Array<OptionsDomain?> = arrayOfNulls(size)
        }
    }
}
