/*
 * Maps the JSON body returned when an order is created onto Kotlin objects through Gson, binding
 * each property to its snake_case key with SerializedName rather than its Kotlin name. The outer
 * class holds a flag, a nested request record and a plain string, while the request record holds
 * the order's addresses, coordinates, ids and settings. No logic runs here; values are only read
 * after Gson has built the objects.
 */
package com.welroto.api.dto

import com.google.gson.annotations.SerializedName
import com.welroto.modules.utils.converters.Gsons

/**
 * The request property carries the Gsons.RequiredField marker, and what that marker enforces is
 * decided inside the Gsons converter, not in this class. A Kotlin property can be renamed without
 * breaking parsing as long as its SerializedName string stays the same, because Gson matches JSON
 * keys by that string.
 */
data class   CreateOrderResponseEntity (
        @SerializedName("first_request")    val isFirstRequest : Boolean,
        @Gsons.RequiredField
        @SerializedName("request")          val    request: Request,
        @SerializedName("wsp_request")     val wspRequest : String
) {

    /**
     * Properties typed Any? take whatever Gson's default handling of an untyped value produces: an
     * object becomes a map, an array becomes a list and any number becomes a Double, so id_tariff
     * sent as 5 arrives as 5.0 and must be cast before use. Coordinates arrive as strings such as
     * "41.38", so callers must parse them into numbers themselves.
     */
    data class Request(
            @SerializedName("address_dest")val addressDest: String,
            @SerializedName("address_dest_local_name")val addressDestLocalName: String,
            @SerializedName("address_origin")val addressOrigin: Any?,
            @SerializedName("address_origin_local_name")val addressOriginLocalName: String,
            @SerializedName("allowed_time")val allowedTime: Any?,
            @SerializedName("animals")val animals: Any?,
            @SerializedName("approx_distance")val approxDistance: Any?,
            @SerializedName("approx_time")val approxTime: Any?,
            @SerializedName("as_bus")val asBus: String,
            @SerializedName("auto_accept")val autoAccept: Int,
            @SerializedName("auto_assign")val autoAssign: Int,
            @SerializedName("bodywork")val bodywork: Any?,
            @SerializedName("cancel_cause")val cancelCause: Any?,
            @SerializedName("cancel_time")val cancelTime: Any?,
            @SerializedName("child_seat")val childSeat: Any?,
            @SerializedName("count_respons")val countRespons: Any?,
            @SerializedName("ctime")val ctime: String?,
            @SerializedName("currency")val currency: String?,
            @SerializedName("currency_symbol")val currencySymbol: String?,
            @SerializedName("customer")val customer: Any?,
            @SerializedName("desired_price")val desiredPrice : Any?,
            @SerializedName("discountcode")val discountcode: Any?,
            @SerializedName("driver_appointed")val driverAppointed: Any?,
            @SerializedName("filter")val filter: Any?,
            @SerializedName("id")val id: Int,
            @SerializedName("id_cabstation")val idCabstation: Any?,
            @SerializedName("id_customer")val idCustomer: Int,
            @SerializedName("id_discountcode")val idDiscountcode: Any?,
            @SerializedName("id_tariff")val idTariff: Any?,
            @SerializedName("id_traffic_generator_partner")val idTrafficGeneratorPartner: Any?,
            @SerializedName("latitude_dest")val latitudeDest: String,
            @SerializedName("latitude_origin")val latitudeOrigin: String,
            @SerializedName("longitude_dest")val longitudeDest: String,
            @SerializedName("longitude_origin")val longitudeOrigin: String,
            @SerializedName("message")val message: Any?,
            @SerializedName("n_card")val nCard: Any?,
            @SerializedName("pay")val pay: String,
            @SerializedName("phone_traffic_generator_partner")val phoneTrafficGeneratorPartner: Any?,
            @SerializedName("public_time")val publicTime: Any?,
            @SerializedName("responses")val responses: Any?,
            @SerializedName("smoke")val smoke: Any?,
            @SerializedName("source_time")val sourceTime: Any?,
            @SerializedName("source_time_offset")val sourceTimeOffset: Any?,
            @SerializedName("status")val status: Any?,
            @SerializedName("traffic_generator_commission")val trafficGeneratorCommission: Any?,
            @SerializedName("traffic_generator_partner")val trafficGeneratorPartner: Any?,
            @SerializedName("transferable")val transferable: Int,
            @SerializedName("trip")val trip: Any?
    )
}
