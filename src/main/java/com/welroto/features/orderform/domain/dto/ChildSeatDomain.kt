/*
 * Wraps one OptionsDomain.ChildSeatDomain constant so that it can travel in a Parcel. The constant
 * is written as its name and restored with valueOf, and CREATOR delegates to the parcel
 * constructor.
 */
package com.welroto.features.orderform.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class ChildSeatDomain(
    val childSeat: OptionsDomain.ChildSeatDomain
) : Parcelable {
    /**
     * Reading throws if the stored string is null or names no constant.
     */
    constructor(parcel: Parcel) : this(
        OptionsDomain.ChildSeatDomain.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childSeat.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildSeatDomain> {
        override fun createFromParcel(parcel: Parcel): ChildSeatDomain {
            return ChildSeatDomain(parcel)
        }

        override fun newArray(size: Int): Array<ChildSeatDomain?> {
            return arrayOfNulls(size)
        }
    }

}
