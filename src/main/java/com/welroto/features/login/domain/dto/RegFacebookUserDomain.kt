/*
 * Parcelable registration data of four non-null strings, written and read in the order name,
 * surName, avatar, email. The creator lives in a nested Creator class and is exposed through a
 * @JvmField companion property. That property becomes a public static field named CREATOR, the
 * field Android reads when unparcelling.
 */
package com.welroto.features.login.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class RegFacebookUserDomain(
        val name: String,
        val surName: String,
        val avatar: String,
        val email: String
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surName)
        parcel.writeString(avatar)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RegFacebookUserDomain> = Creator()
    }

    class Creator : Parcelable.Creator<RegFacebookUserDomain> {
        override fun createFromParcel(`in`: Parcel): RegFacebookUserDomain {
            return RegFacebookUserDomain(`in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString())
        }

        override fun newArray(size: Int): Array<RegFacebookUserDomain?> {
            return arrayOfNulls(size)
        }
    }
}
