/*
 * Holds the JSON reply for an order request, which Gson reads into nested immutable data classes.
 * The root wraps a single request object. That object carries order metadata, price and currency,
 * the chosen card, a promo, trip options, way points, and the offers from cab stations and
 * drivers. Many request fields carry @Expose(deserialize = false), so when Gson is set to honour
 * @Expose they are not filled from the JSON. The option, way point and card classes also implement
 * Parcelable by hand; each writes its fields in a fixed order that its CREATOR reads back in the
 * same order.
 */
package com.welroto.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welroto.modules.utils.converters.Gsons

/**
 * Top-level reply whose only field is the request object, mapped from the "request" key and marked
 * with Gsons.RequiredField.
 */
data class OrderInfoResponseEntity(
    @Gsons.RequiredField
    @SerializedName("request")
    val request: RequestEntity
) {

    /**
     * Order record as sent by the server. Fields typed Any? accept whatever JSON value arrives;
     * with Gson's default handling of Object fields they become maps, lists, strings, doubles or
     * booleans. The nested entities below carry this order's card, promo, offers, options and
     * route.
     */
    data class RequestEntity(
        @Expose(deserialize = false)
        @SerializedName("allowed_time")
        val allowedTime: String,
        @Expose(deserialize = false)
        @SerializedName("animals")
        val animals: Any?,
        @Expose(deserialize = false)
        @SerializedName("approx_distance")
        val approxDistance: Int,
        @Expose(deserialize = false)
        @SerializedName("approx_time")
        val approxTime: String,
        @Expose(deserialize = false)
        @SerializedName("as_bus")
        val asBus: Any?,
        @Expose(deserialize = false)
        @SerializedName("auto_accept")
        val isAutoAccept: Boolean,
        @Expose(deserialize = false)
        @SerializedName("auto_assign")
        val isAutoAssign: Boolean,
        @Expose(deserialize = false)
        @SerializedName("bodywork")
        val bodywork: String,
        @Expose(deserialize = false)
        @SerializedName("cancel_cause")
        val cancelCause: Any?,
        @Expose(deserialize = false)
        @SerializedName("cancel_time")
        val cancelTime: Any?,
        @SerializedName("card")
        val card: CardEntity,
        @Expose(deserialize = false)
        @SerializedName("child_seat")
        val childSeat: String,
        @Expose(deserialize = false)
        @SerializedName("count_respons")
        val countRespons: Any?,
        @Expose(deserialize = false)
        @SerializedName("ctime")
        val ctime: String,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @Expose(deserialize = false)
        @SerializedName("customer")
        val customer: Any?,
        @SerializedName("desired_price")
        val desiredPrice: Double,
        @Expose(deserialize = false)
        @SerializedName("discountcode")
        val discountCode: Any?,
        @Expose(deserialize = false)
        @SerializedName("driver_appointed")
        val driverAppointed: Any?,
        @SerializedName("filter")
        val filter: String,
        @SerializedName("id")
        val id: Long,
        @SerializedName("id_cabstation")
        val idCabstation: Long,
        @SerializedName("id_customer")
        val idCustomer: Long,
        @Expose(deserialize = false)
        @SerializedName("id_discountcode")
        val idDiscountCode: Any?,
        @Expose(deserialize = false)
        @SerializedName("id_tariff")
        val idTariff: Any?,
        @Expose(deserialize = false)
        @SerializedName("id_traffic_generator_partner")
        val idTrafficGeneratorPartner: Any?,
        @SerializedName("message")
        val message: String,
        @SerializedName("n_card")
        val nCard: Int?,
        @SerializedName("pay")
        val pay: String?,
        @Expose(deserialize = false)
        @SerializedName("phone_traffic_generator_partner")
        val phoneTrafficGeneratorPartner: Any?,
        @SerializedName("promo")
        val promo: PromoEntity,
        @Expose(deserialize = false)
        @SerializedName("public_time")
        val publicTime: Any?,
        @SerializedName("responses")
        val responses: ResponsesEntity,
        @Expose(deserialize = false)
        @SerializedName("smoke")
        val smoke: Any?,
        @SerializedName("source_time")
        val sourceTime: String?,
        @Expose(deserialize = false)
        @SerializedName("source_time_offset")
        val sourceTimeOffset: Any?,
        @SerializedName("status")
        val status: String,
        @Expose(deserialize = false)
        @SerializedName("traffic_generator_commission")
        val trafficGeneratorCommission: Any?,
        @Expose(deserialize = false)
        @SerializedName("traffic_generator_partner")
        val trafficGeneratorPartner: Any?,
        @Expose(deserialize = false)
        @SerializedName("transferable")
        val transferable: Int,
        @Expose(deserialize = false)
        @SerializedName("trip")
        val trip: Any?,
        @Expose(deserialize = false)
        @SerializedName("ready_to_ride")
        val isReadyToRide: Boolean,
        @Expose(deserialize = false)
        @SerializedName("waypoints")
        val points: List<WayPointEntity>,
        @SerializedName("repeat_number")
        val repeatNumber: Int,
        @SerializedName("time_to_start_trip")
        val timeToStartTrip: Long,
        @SerializedName("options")
        val options: OptionsEntity
    ) {

        // Offers gathered for the order, split into cab station offers and individual driver
        // offers; both lists come straight from the "responses" object.
        data class ResponsesEntity(
            @SerializedName("cabstations")
            val cabstations: List<CabstationEntity>,
            @SerializedName("drivers")
            val drivers: List<DriverEntity>
        ) {
            /**
             * One cab station's answer to the request. idRequest points back to the request id,
             * but it is typed Int here while RequestEntity.id is Long. price is an Int, and its
             * currency is given by the separate currency fields.
             */
            data class CabstationEntity(
                @SerializedName("arrived_time")
                val arrivedTime: Int,
                @SerializedName("caption")
                val caption: String,
                @SerializedName("ctime")
                val cTime: String,
                @SerializedName("currency")
                val currency: String,
                @SerializedName("currency_symbol")
                val currencySymbol: String,
                @SerializedName("icon")
                val icon: String,
                @SerializedName("id_cabstation")
                val idCabstation: Int,
                @SerializedName("id_request")
                val idRequest: Int,
                @SerializedName("num")
                val num: Int,
                @SerializedName("price")
                val price: Int,
                @SerializedName("status")
                val status: String
            )

            /**
             * One driver's offer. Prices come in mixed forms: approxPrice, minPrice and
             * undiscountedApproxPrice are Float, while priceBoarding, priceDistance, priceTime and
             * paidWaiting are strings that callers must parse themselves. approxPrice, minPrice,
             * currency, currencySymbol, latitude and longitude are typed nullable, so an offer
             * without a quote or a position can still be held.
             */
            data class DriverEntity(
                @SerializedName("approx_price")
                val approxPrice: Float?,
                @SerializedName("arrival_distance")
                val arrivalDistance: Long,
                @SerializedName("arrival_time")
                val arrivalTime: Long,
                @SerializedName("arrived")
                val arrived: String,
                @SerializedName("auto_response")
                val isAutoResponse: Boolean,
                @SerializedName("avatar")
                val avatar: String,
                @SerializedName("bearing")
                val bearing: String,
                @SerializedName("cabstation_icon")
                val cabstationIcon: String,
                @SerializedName("cabstation_name")
                val cabstationName: String,
                @SerializedName("car_brand")
                val carBrand: String,
                @SerializedName("car_color")
                val carColor: Int,
                @SerializedName("car_icon")
                val carIcon: String,
                @SerializedName("car_model")
                val carModel: String,
                @SerializedName("car_number")
                val carNumber: String,
                @SerializedName("car_photo")
                val carPhoto: String,
                @SerializedName("ctime")
                val cTime: String,
                @SerializedName("currency")
                val currency: String?,
                @SerializedName("currency_symbol")
                val currencySymbol: String?,
                @SerializedName("driver_license_photo")
                val driverLicensePhoto: String,
                @SerializedName("favorite")
                val isFavorite: Boolean,
                @SerializedName("free_waiting")
                val freeWaiting: Float,
                @SerializedName("id_driver")
                val idDriver: Long,
                @SerializedName("id_request")
                val idRequest: Long,
                @SerializedName("include_distance")
                val includeDistance: Float,
                @SerializedName("include_time")
                val includeTime: Float,
                @SerializedName("latitude")
                val latitude: Double?,
                @SerializedName("longitude")
                val longitude: Double?,
                @SerializedName("manufacture_year")
                val manufactureYear: Int,
                @SerializedName("message")
                val message: String,
                @SerializedName("min_price")
                val minPrice: Float?,
                @SerializedName("name")
                val name: String,
                @SerializedName("paid_waiting")
                val paidWaiting: String,
                @SerializedName("phone")
                val phone: String,
                @SerializedName("price_boarding")
                val priceBoarding: String,
                @SerializedName("price_distance")
                val priceDistance: String,
                @SerializedName("price_time")
                val priceTime: String,
                @SerializedName("status")
                val status: String,
                @SerializedName("surname")
                val surname: String,
                @SerializedName("taxi_license_photo")
                val taxiLicensePhoto: String,
                @SerializedName("undiscounted_approx_price")
                val undiscountedApproxPrice: Float,
                @SerializedName("use_discount")
                val isUseDiscount: Boolean,
                @SerializedName("waiting_time")
                val waitingTime: Long
            )
        }

        // Promotion attached to the order; discount is kept as an Int and proportion as a Double,
        // both exactly as sent.
        data class PromoEntity(
            @SerializedName("description")
            val description: String,
            @SerializedName("discount")
            val discount: Int,
            @SerializedName("id")
            val id: Int,
            @SerializedName("proportion")
            val proportion: Double,
            @SerializedName("title")
            val title: String
        )

        // Flags for whether the payment method and the way points may be changed during the trip;
        // being Parcelable lets it travel in a Bundle or Intent.
        data class OptionsEntity(
            @SerializedName("payment_change_in_trip")
            val isChangePaymentInTripAllow: Boolean,
            @SerializedName("points_change_in_trip")
            val isChangePointsInTripAllow: Boolean
        ) : Parcelable {
            /**
             * Returning 0 means the parcel holds no file descriptors.
             */
            override fun describeContents() = 0

            /**
             * Each boolean is stored as an int, 1 for true and 0 for false. The payment flag goes
             * first and the points flag second, and createFromParcel must read them in that order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(if (isChangePaymentInTripAllow) 1 else 0)
                dest.writeInt(if (isChangePointsInTripAllow) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OptionsEntity> {
                    // Reads the two ints in write order, and any non-zero value counts as true; a
                    // parcel holding 1 then 0 yields payment change allowed and points change not
                    // allowed.
                    override fun createFromParcel(parcel: Parcel) =
                        OptionsEntity(
                            parcel.readInt() != 0,
                            parcel.readInt() != 0
                        )

                    // Returns an array of the requested size filled with nulls, as the
                    // Parcelable.Creator contract asks.
                    override fun newArray(size: Int): Array<OptionsEntity?> = arrayOfNulls(size)
                }
            }
        }

        // One stop on the route, with its address, coordinates and whether it has been passed; the
        // request's waypoints list holds these in route order as received.
        data class WayPointEntity(
            @SerializedName("address")
            val address: String,
            @SerializedName("latitude")
            val latitude: Double,
            @SerializedName("longitude")
            val longitude: Double,
            @SerializedName("passed")
            val isPassed: Boolean
        ) : Parcelable {
            /**
             * Returning 0 means no file descriptors are written.
             */
            override fun describeContents() = 0

            /**
             * Writes address, latitude, longitude and then the passed flag; the creator reads the
             * same sequence, so swapping any two writes would mix up the values read back.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(address)
                dest.writeDouble(latitude)
                dest.writeDouble(longitude)
                dest.writeInt(if (isPassed) 1 else 0)
            }

            companion object {
                /**
                 * Exposed as a static field for the same reason as the options creator.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<WayPointEntity> {
                    // The !! on readString turns a null string in the parcel into a
                    // NullPointerException instead of a null address. The two doubles are read as
                    // latitude then longitude, and the last int becomes isPassed when it is
                    // non-zero.
                    override fun createFromParcel(parcel: Parcel) =
                        WayPointEntity(
                            parcel.readString()!!,
                            parcel.readDouble(),
                            parcel.readDouble(),
                            parcel.readInt() != 0
                        )

                    // Null-filled array of the requested size, as for the other creators.
                    override fun newArray(size: Int): Array<WayPointEntity?> = arrayOfNulls(size)
                }
            }
        }

        // Payment card shown for the order, holding the pan and type strings exactly as received.
        data class CardEntity(
            @SerializedName("pan") val pan: String,
            @SerializedName("type") val type: String
        ) : Parcelable {
            override fun describeContents() = 0

            /**
             * Writes pan then type; the creator reads two strings in the same order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(pan)
                dest.writeString(type)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<CardEntity> {
                    // Both reads use !!, so a parcel whose strings were written as null fails here
                    // with a NullPointerException.
                    override fun createFromParcel(parcel: Parcel) =
                        CardEntity(parcel.readString()!!, parcel.readString()!!)

                    // Null-filled array of the requested size, as the creator contract asks.
                    override fun newArray(size: Int): Array<CardEntity?> = arrayOfNulls(size)
                }
            }
        }
    }
}
