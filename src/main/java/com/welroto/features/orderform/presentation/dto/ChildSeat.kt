/*
 * Pairs a child seat option with whether the user has selected it. Both are parcelled as the
 * option's constant name followed by a 1/0 int.
 */
package com.welroto.features.orderform.presentation.dto

import android.os.Parcel
import android.os.Parcelable

import com.welroto.modules.core.features.orderform.Options

data class ChildSeat(val childSeat: Options.ChildSeat,
                     var isSelected: Boolean): Parcelable {
    /**
     * The option is restored by name through valueOf, so a stored name with no matching constant
     * throws. A nonzero int reads back as selected.
     */
    constructor(parcel: Parcel) : this(
            Options.ChildSeat.valueOf(parcel.readString()),
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childSeat.name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildSeat> {
        override fun createFromParcel(parcel: Parcel): ChildSeat {
            return ChildSeat(parcel)
        }

        override fun newArray(size: Int): Array<ChildSeat?> {
            return arrayOfNulls(size)
        }
    }
}
