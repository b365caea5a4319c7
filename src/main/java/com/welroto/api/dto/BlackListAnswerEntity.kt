/*
 * Parcelable holder for one answer string, which defaults to empty. writeToParcel writes only
 * answer, and Creator reads that single string back, so the two must change together.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable

data class BlackListAnswerEntity constructor(
    val answer: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
    }

    class Creator : Parcelable.Creator<BlackListAnswerEntity> {
        override fun createFromParcel(source: Parcel): BlackListAnswerEntity {
            return BlackListAnswerEntity(
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BlackListAnswerEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android's Parcelable mechanism looks up CREATOR by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlackListAnswerEntity> = Creator()
    }

}
