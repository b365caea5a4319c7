/*
 * Represents a payment card as a pan and a type, mapped by Gson through the serialized names "pan"
 * and "type", and sent through a Parcel as two strings in that order. getFormattedPan gives a
 * masked form for display.
 */
package com.welroto.features.trip.presentation.dto

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("pan")
    var pan: String,
    @SerializedName("type")
    var type: String
    ): Parcelable{
        companion object CREATOR : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                return Card(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pan)
            parcel.writeString(type)
        }

        /**
         * Keeps only the last four characters after a mask: "4111111111111111" becomes "****
         * 1111". A pan of four characters or fewer is shown whole, so "12" becomes "**** 12". An
         * empty pan returns "".
         */
        fun getFormattedPan() : String {
            return if (!TextUtils.isEmpty(pan)) {
                String.format("**** %s", if ( pan.length > 4) pan?.substring(pan!!.length - 4) else pan)
            } else {
                ""
            }
        }

    }
