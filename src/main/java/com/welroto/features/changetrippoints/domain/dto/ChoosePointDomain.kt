/*
 * Holds one point choice for changing trip points and carries it through an Android Parcel.
 * writeToParcel writes the index, select type, optional place, point type and options in that
 * order. createFromParcel reads them back in the same order, so the two methods must always change
 * together.
 */
package com.welroto.features.changetrippoints.domain.dto

import android.os.Parcel
import android.os.Parcelable

class ChoosePointDomain(
    val index: Int,
    val selectType: SelectTypeDomain,
    val place: PointDomain?,
    val pointType: PointTypeDomain,
    val options: OptionsDomain
) :
    Parcelable {
    enum class SelectTypeDomain {
        CREATE,
        UPDATE
    }

    enum class PointTypeDomain {
        DEPARTURE,
        DESTINATION,
        STOP
    }

    data class OptionsDomain(var isNotifyAddressToDriver: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The flag is stored as an int, 1 or 0, and reading treats any non-zero value as true.
            dest.writeInt(if (isNotifyAddressToDriver) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<OptionsDomain> {
            override fun createFromParcel(`in`: Parcel): OptionsDomain {
                return OptionsDomain(`in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<OptionsDomain?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        // Enums are stored by constant name, so valueOf on read throws if that name is no longer a
        // constant.
        dest.writeString(selectType.name)
        // apply returns the non-null place, so the elvis branch runs only when place is null. The
        // leading 1 or 0 tells createFromParcel whether a PointDomain follows.
        place?.apply {
            dest.writeInt(1)
            place.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeString(pointType.name)
        options.writeToParcel(dest, 0)
    }

    companion object CREATOR : Parcelable.Creator<ChoosePointDomain> {
        override fun createFromParcel(`in`: Parcel): ChoosePointDomain {
            return ChoosePointDomain(
                `in`.readInt(),
                SelectTypeDomain.valueOf(`in`.readString()!!),
                if (`in`.readInt() != 0) PointDomain.createFromParcel(`in`) else null,
                PointTypeDomain.valueOf(`in`.readString()!!),
                OptionsDomain.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<ChoosePointDomain?> {
            return arrayOfNulls(size)
        }
    }
}
