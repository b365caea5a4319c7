/*
 * Carries a mutable set of user and account fields as one object that Android can pass between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any added or reordered field
 * must change in both places.
 */
package com.welroto.features.login.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import com.welroto.model.entity.CountryEntity
import com.welroto.modules.utils.InvalidValues

data class LoginProcessData(
        var phone: String?,
        var pin: String?,
        var name: String?,
        var driverCode: String?,
        var country: CountryEntity?,
        var facebookId: Long,
        var surName: String?,
        var picture: String?,
        var email: String?
) : Parcelable{

    /**
     * The no-argument form starts every string as empty, country as null and facebookId as
     * InvalidValues.invalidLong.
     */
    constructor(): this("","","","", null, InvalidValues.invalidLong,"","","")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(pin)
        parcel.writeString(name)
        parcel.writeString(driverCode)
        // writeParcelable also accepts a null country, so a partly filled object still
        // round-trips.
        parcel.writeParcelable(country, flags)
        parcel.writeLong(facebookId)
        parcel.writeString(surName)
        parcel.writeString(picture)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoginProcessData> = Creator()
    }

    class Creator : Parcelable.Creator<LoginProcessData> {
        override fun createFromParcel(`in`: Parcel): LoginProcessData {
            return LoginProcessData(`in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readParcelable(LoginProcessData::class.java.classLoader),
                    `in`.readLong(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LoginProcessData?> {
            return arrayOfNulls(size)
        }
    }

}
