/*
 * Describes the JSON body of a future-orders response so that Gson can turn it into Kotlin
 * objects. Gson reads the top-level "requests" array into RequestEntity values. Each request
 * carries a ResponsesEntity, which holds a list of Driver entries and a list of untyped cabstation
 * entries. Every property is bound to its JSON key through @SerializedName, so a Kotlin property
 * can be renamed freely as long as the annotation string stays the same. The source_time field is
 * the only one decoded by a custom adapter; the rest use Gson's built-in conversions.
 */
package com.welroto.api.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.welroto.api.converters.DateDeserializer
import java.util.Date

/**
 * Root object of the response. Gson fills the list element by element from the "requests" array,
 * so an empty array gives an empty list. These classes have no no-argument constructor, so Gson
 * fills their fields reflectively and does not run Kotlin's null checks. A response with no
 * "requests" key therefore leaves this field null, even though its type is non-null.
 */
data class FutureOrderResponseEntity(
    @SerializedName("requests")
    val requests: List<RequestEntity>,
) {
    data class RequestEntity(
        @SerializedName("STATE")
        val state: Int,
        @SerializedName("address_dest")
        val addressDest: String,
        @SerializedName("address_dest_local_name")
        val addressDestLocalName: String,
        @SerializedName("address_origin")
        val addressOrigin: String,
        @SerializedName("address_origin_local_name")
        val addressOriginLocalName: String,
        @SerializedName("allowed_time")
        val allowedTime: Any?,
        @SerializedName("animals")
        val animals: Any?,
        @SerializedName("approx_distance")
        val approxDistance: Int,
        @SerializedName("approx_time")
        val approxTime: String,
        @SerializedName("as_bus")
        val asBus: Any?,
        @SerializedName("auto_accept")
        val autoAccept: Int,
        @SerializedName("auto_assign")
        val autoAssign: Int,
        @SerializedName("bodywork")
        val bodywork: Any?,
        @SerializedName("cancel_cause")
        val cancelCause: Any?,
        @SerializedName("cancel_time")
        val cancelTime: Any?,
        @SerializedName("card")
        val card: Any?,
        @SerializedName("child_seat")
        val childSeat: Any?,
        @SerializedName("count_respons")
        val countRespons: Any?,
        @SerializedName("ctime")
        val ctime: String,
        @SerializedName("currency")
        val currency: Any?,
        @SerializedName("currency_symbol")
        val currencySymbol: Any?,
        @SerializedName("customer")
        val customer: Any?,
        @SerializedName("desired_price")
        val desiredPrice: Any?,
        @SerializedName("discountcode")
        val discountcode: Any?,
        @SerializedName("driver_appointed")
        val driverAppointed: Any?,
        @SerializedName("filter")
        val filter: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("id_cabstation")
        val idCabstation: Any?,
        @SerializedName("id_customer")
        val idCustomer: Int,
        @SerializedName("id_discountcode")
        val idDiscountcode: Any?,
        @SerializedName("id_tariff")
        val idTariff: Any?,
        @SerializedName("id_traffic_generator_partner")
        val idTrafficGeneratorPartner: Any?,
        @SerializedName("latitude_dest")
        val latitudeDest: String,
        @SerializedName("latitude_origin")
        val latitudeOrigin: String,
        @SerializedName("longitude_dest")
        val longitudeDest: String,
        @SerializedName("longitude_origin")
        val longitudeOrigin: String,
        @SerializedName("message")
        val message: Any?,
        @SerializedName("n_card")
        val nCard: Any?,
        @SerializedName("pay")
        val pay: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("phone_traffic_generator_partner")
        val phoneTrafficGeneratorPartner: Any?,
        @SerializedName("public_time")
        val publicTime: Any?,
        @SerializedName("ready_to_ride")
        val readyToRide: Boolean,
        @SerializedName("responses")
        val responses: ResponsesEntity,
        @SerializedName("smoke")
        val smoke: Any?,
        @SerializedName("source_time")
        @JsonAdapter(DateDeserializer::class)
        val sourceTime: Date?,
        @SerializedName("source_time_offset")
        val sourceTimeOffset: Int,
        @SerializedName("status")
        val status: String,
        @SerializedName("traffic_generator_commission")
        val trafficGeneratorCommission: Any?,
        @SerializedName("traffic_generator_partner")
        val trafficGeneratorPartner: Any?,
        @SerializedName("transfer_status")
        val transferStatus: Any?,
        @SerializedName("transferable")
        val transferable: Int,
        @SerializedName("trip")
        val trip: Any?,
    ) {
        // Replies collected for a request. The cabstations list is untyped, so each element
        // becomes a map, list, string, Double, Boolean or null in the same way as the Any? fields
        // above. The drivers list is mapped into typed Driver objects. If a key is missing, its
        // list is left null rather than empty, because no constructor defaults apply.
        data class ResponsesEntity(
            @SerializedName("cabstations")
            val cabstations: List<Any>,
            @SerializedName("drivers")
            val drivers: List<Driver>,
        ) {
            /**
             * A single driver's reply. Prices such as approxPrice are kept as strings, while
             * several other price fields are untyped and need a runtime type check before use. The
             * arrival values and favorite are plain Ints and fail to parse if the server sends
             * fractions. Bearing is read as a Double, so an integer value like 90 is accepted as
             * 90.0. The latitude and longitude values are strings, and any numeric handling
             * happens outside this class. A missing Boolean key, such as use_discount, leaves
             * useDiscount false.
             */
            data class Driver(
                @SerializedName("approx_price")
                val approxPrice: String,
                @SerializedName("arrival_distance")
                val arrivalDistance: Int,
                @SerializedName("arrival_time")
                val arrivalTime: Int,
                @SerializedName("auto_response")
                val autoResponse: Int,
                @SerializedName("avatar")
                val avatar: String,
                @SerializedName("bearing")
                val bearing: Double,
                @SerializedName("cabstation_icon")
                val cabstationIcon: Any?,
                @SerializedName("cabstation_name")
                val cabstationName: Any?,
                @SerializedName("car_brand")
                val carBrand: Any?,
                @SerializedName("car_color")
                val carColor: Any?,
                @SerializedName("car_icon")
                val carIcon: String,
                @SerializedName("car_model")
                val carModel: Any?,
                @SerializedName("car_number")
                val carNumber: Any?,
                @SerializedName("car_photo")
                val carPhoto: String,
                @SerializedName("ctime")
                val ctime: String,
                @SerializedName("currency")
                val currency: String,
                @SerializedName("currency_symbol")
                val currencySymbol: String,
                @SerializedName("driver_license_photo")
                val driverLicensePhoto: String,
                @SerializedName("favorite")
                val favorite: Int,
                @SerializedName("free_waiting")
                val freeWaiting: Any?,
                @SerializedName("id_driver")
                val idDriver: Int,
                @SerializedName("id_request")
                val idRequest: Int,
                @SerializedName("include_distance")
                val includeDistance: Int,
                @SerializedName("include_time")
                val includeTime: Any?,
                @SerializedName("latitude")
                val latitude: String,
                @SerializedName("longitude")
                val longitude: String,
                @SerializedName("manufacture_year")
                val manufactureYear: Any?,
                @SerializedName("message")
                val message: Any?,
                @SerializedName("min_price")
                val minPrice: Any?,
                @SerializedName("name")
                val name: String,
                @SerializedName("paid_waiting")
                val paidWaiting: Any?,
                @SerializedName("phone")
                val phone: String,
                @SerializedName("price_boarding")
                val priceBoarding: Any?,
                @SerializedName("price_distance")
                val priceDistance: Any?,
                @SerializedName("price_time")
                val priceTime: Any?,
                @SerializedName("status")
                val status: String,
                @SerializedName("surname")
                val surname: String,
                @SerializedName("taxi_license_photo")
                val taxiLicensePhoto: Any?,
                @SerializedName("undiscounted_approx_price")
                val undiscountedApproxPrice: Any?,
                @SerializedName("use_discount")
                val useDiscount: Boolean
            )
        }
    }
}
