/*
 * Carries a language code and name through Android Parcels, written by writeToParcel and rebuilt
 * by CREATOR.
 */
package com.welroto.modules.core.features.orderlanguages

import android.os.Parcel
import android.os.Parcelable

data class Language(
  val code: String,
  val name: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(code)
      writeString(name)
    }
  }

  override fun describeContents(): Int  = 0

  companion object CREATOR : Parcelable.Creator<Language> {
    override fun createFromParcel(source: Parcel): Language {
      // Reads code before name, matching the write order; a null string fails the non-null
      // assertion.
      return Language(
        code = source.readString()!!,
        name = source.readString()!!
      )
    }

    override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
  }
}
