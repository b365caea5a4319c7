/*
 * Parcelable Gson model of the last-trip answer: a request holding the payment card, the driver
 * with the car, and the trip figures. Every property has a default, so Kotlin generates a no-arg
 * constructor that Gson can use. Keys missing from the JSON therefore keep those defaults.
 */
package com.welroto.api.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Last trip info (TripApi.getLastTripInfo); the same tree as features.endtrip.data.dto.TripInfoEntity,
 * onto which EndTripModule maps it.
 */
@Parcelize
data class EndTripInfo(
    @SerializedName("request")
    var request: Request? = null
) : Parcelable {

    /**
     * When a key is missing, id stays 0 and card, driver and trip stay null, so readers must check
     * the nested objects before use.
     */
    @Parcelize
    data class Request(
        @SerializedName("card")
        var card: Card? = null,
        @SerializedName("driver")
        var driver: Driver? = null,
        @SerializedName("id")
        var id: Long = 0,
        @SerializedName("trip")
        var trip: Trip? = null
    ) : Parcelable {

        /**
         * The card as the server describes it; num is 0 and the strings are null when absent.
         */
        @Parcelize
        data class Card(
            @SerializedName("num")
            var num: Int = 0,
            @SerializedName("pan")
            var pan: String? = null,
            @SerializedName("type")
            var type: String? = null
        ) : Parcelable

        /**
         * The JSON keys blacklist and favorite land in isBlacklist and isFavorite and default to
         * false. customer_note maps to customerNote.
         */
        @Parcelize
        data class Driver(
            @SerializedName("avatar")
            var avatar: String? = null,
            @SerializedName("blacklist")
            var isBlacklist: Boolean = false,
            @SerializedName("car")
            var car: Car? = null,
            @SerializedName("favorite")
            var isFavorite: Boolean = false,
            @SerializedName("id")
            var id: Long = 0,
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("surname")
            var surname: String? = null,
            @SerializedName("customer_note")
            var customerNote: String? = null
        ) : Parcelable {

            /**
             * manufactureYear defaults to -1 rather than 0, so a missing manufacture_year is
             * distinguishable from a sent value. Brand and model are nested objects that may be
             * null.
             */
            @Parcelize
            data class Car(
                @SerializedName("brand")
                var brand: Brand? = null,
                @SerializedName("icon")
                var icon: String? = null,
                @SerializedName("model")
                var model: Model? = null,
                @SerializedName("number")
                var number: String? = null,
                @SerializedName("manufacture_year")
                var manufactureYear: Int = -1
            ) : Parcelable {

                /**
                 * Brand reference; id is 0 when absent.
                 */
                @Parcelize
                data class Brand(
                    @SerializedName("id")
                    var id: Long = 0,
                    @SerializedName("name")
                    var name: String? = null
                ) : Parcelable

                /**
                 * Carries both a name and a title key from the server; either may be null.
                 */
                @Parcelize
                data class Model(
                    @SerializedName("id")
                    var id: Long = 0,
                    @SerializedName("name")
                    var name: String? = null,
                    @SerializedName("title")
                    var title: String? = null
                ) : Parcelable
            }
        }

        /**
         * price and undiscountedPrice are nullable, so a missing price stays null instead of
         * becoming 0. Distance, time and the transit-waiting figures default to zero.
         */
        @Parcelize
        data class Trip(
            @SerializedName("currency_symbol")
            var currencySymbol: String? = null,
            @SerializedName("distance")
            var distance: Int = 0,
            @SerializedName("price")
            var price: Float? = null,
            @SerializedName("time")
            var time: Float = 0f,
            @SerializedName("transit_waiting")
            var transitWaiting: Float = 0f,
            @SerializedName("transit_waiting_price")
            var transitWaitingPrice: Float = 0f,
            @SerializedName("undiscounted_price")
            var undiscountedPrice: Float? = null
        ) : Parcelable
    }
}
