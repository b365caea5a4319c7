/*
 * Parcelable signed-in user record: an id, a token, contact and profile strings, and a
 * phone-hidden flag. writeToParcel and Creator.createFromParcel must agree field for field,
 * because the Parcel stores values by position only. Inserting a field in one method and not the
 * other shifts every later read. The @JvmField companion exposes the nested Creator as the static
 * CREATOR field.
 */
package com.welroto.features.login.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class UserDomain(
        val id: Long,
        val token: String,
        val phone: String,
        val promoCode: String,
        val name: String,
        val surName: String,
        val avatar: String,
        val email: String,
        val isPhoneHide: Boolean
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(token)
        parcel.writeString(phone)
        parcel.writeString(promoCode)
        parcel.writeString(name)
        parcel.writeString(surName)
        parcel.writeString(avatar)
        parcel.writeString(email)
        // The flag is stored as an int: true writes 1 and false writes 0, and it is read back as
        // readInt() != 0.
        parcel.writeInt(if(isPhoneHide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserDomain> = Creator()
    }

    class Creator : Parcelable.Creator<UserDomain> {
        override fun createFromParcel(`in`: Parcel): UserDomain {
            return UserDomain(`in`.readLong(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UserDomain?> {
            return arrayOfNulls(size)
        }
    }
}
