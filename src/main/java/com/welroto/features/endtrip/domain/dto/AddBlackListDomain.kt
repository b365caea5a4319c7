/*
 * Bundles an optional driver, a reason code and a message into a Parcelable. writeToParcel writes
 * a presence marker, then the nested driver's fields, then the code and the message. The Parcel
 * constructor reads the same sequence back and hands the driver part to the nested
 * DriverDomain.CREATOR. Inside this class, the name DriverDomain means the nested six-field class,
 * not the top-level class of the same name in this package.
 */
package com.welroto.features.endtrip.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class AddBlackListDomain (
    var driver: DriverDomain? = null,
    var reasonCode: Int = 0,
    var message: String? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        if(parcel.readInt() != 0){
            DriverDomain.CREATOR.createFromParcel(parcel)
        }else{
            null
        },
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 1/0 marker is what lets the reader skip a null driver. Without it, reasonCode and
        // message would be read from the wrong positions.
        if(driver != null){
            parcel.writeInt(1)
            (driver as DriverDomain).writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(reasonCode)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class DriverDomain(
        var avatar: String? = null,
        var isBlacklist: Boolean = false,
        var isFavorite: Boolean = false,
        var id: Long = 0L,
        var name: String? = null,
        var surname: String? = null
    ) : Parcelable {

        /**
         * This nested class writes avatar, two flags, id, name and surname, and its CREATOR reads
         * them in exactly that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatar)
            parcel.writeInt(if (isBlacklist) 1 else 0)
            parcel.writeInt(if (isFavorite) 1 else 0)
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeString(surname)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DriverDomain> {
            override fun createFromParcel(parcel: Parcel): DriverDomain {
                // Besides its own CREATOR, the outer constructor also calls this directly to read
                // a driver embedded in an AddBlackListDomain parcel.
                return DriverDomain(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DriverDomain?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AddBlackListDomain> {
        override fun createFromParcel(parcel: Parcel): AddBlackListDomain {
            return AddBlackListDomain(parcel)
        }

        override fun newArray(size: Int): Array<AddBlackListDomain?> {
            return arrayOfNulls(size)
        }
    }
}
