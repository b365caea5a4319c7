package com.welroto.features.login.presentation.dto

import android.os.Parcel
import android.os.Parcelable

data class RegFacebookUser(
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
        @JvmField val CREATOR: Parcelable.Creator<RegFacebookUser> = Creator()
    }

    class Creator : Parcelable.Creator<RegFacebookUser> {
        override fun createFromParcel(`in`: Parcel): RegFacebookUser {
            return RegFacebookUser(`in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString())
        }

        override fun newArray(size: Int): Array<RegFacebookUser?> {
            return arrayOfNulls(size)
        }
    }
}
