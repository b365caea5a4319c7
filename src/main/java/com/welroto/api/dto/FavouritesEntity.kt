/*
 * Wraps the list under the JSON key favorite and parcels it as an int count followed by each entry
 * in list order.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FavouritesEntity(
    @SerializedName("favorite") val favourites: List<FavouriteEntity>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many entries to read, and an empty
        // list writes only 0.
        parcel.writeInt(favourites.size)
        favourites.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object CREATOR : Parcelable.Creator<FavouritesEntity> {
        override fun createFromParcel(parcel: Parcel): FavouritesEntity {
            val size = parcel.readInt()
            val list = ArrayList<FavouriteEntity>(size).apply {
                repeat(size) {
                    // Each entry is rebuilt by FavouriteEntity's own creator, which reads exactly
                    // the fields its writeToParcel wrote.
                    add(FavouriteEntity.createFromParcel(parcel))
                }
            }
            return FavouritesEntity(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<FavouritesEntity>(size)
    }
}
