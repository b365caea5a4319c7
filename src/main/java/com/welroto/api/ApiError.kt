/*
 * Wraps any Throwable in a BaseError whose code comes from the server's error payload, and sorts
 * that payload into ApiErrorCode values. The constructor sends the raw error text of a
 * WspException through mapWspErrorMessageToErrorCode. That method parses the text as JSON with the
 * "ERROR" key and tests for known member names in a fixed order. Any other throwable gets
 * UNDEFINED. hasApiError walks a chain of BaseError causes to find an ApiError at any depth.
 */
package com.welroto.api

import com.google.gson.JsonObject
import com.welroto.modules.base.errors.BaseError
import com.welroto.modules.base.errors.ErrorCode
import com.welroto.modules.utils.Parsers
import com.welroto.modules.wsp.domain.WspException

class ApiError(error: Throwable) : BaseError(
    if (error is WspException) mapWspErrorMessageToErrorCode(
        error.error.errorRaw
    ) else ApiErrorCode.UNDEFINED
) {

    /**
     * Each entry pairs a numeric code with the name it reports. That name can differ from the
     * constant, as with PROMO_UTIL reporting "PROMOUTIL" and ACTIVE_ORDER reporting
     * "ORDER_ACTIVE_ERROR".
     */
    enum class ApiErrorCode(private val code: Int, private val codeName: String) : ErrorCode {
        BLOCK(0, "BLOCK"),
        AUTH(1, "AUTH"),
        USER_NOT_EXIST(2, "USER_NOT_EXIST"),
        WRONG_PROMO(3, "WRONG_PROMO"),
        VERSION(4, "VERSION"),
        ORDER_OVERLAY(5, "ORDER_OVERLAY"),
        PROMO_UTIL(6, "PROMOUTIL"),
        PROMO_EXPIRE(7, "PROMOEXPIRE"),
        PROMO_PASSIVE(8, "PROMOPASSIVE"),
        PROMO_AREA(9, "PROMOAREA"),
        ROUTE(10, "ROUTE"),
        NOT_RESPONSES(11, "NOT_RESPONSES"),
        UNDEFINED(12, "UNDEFINED"),
        PROMO_SERIES(13, "PROMOSERIES"),
        DRIVER_ALREADY_ADDED_IN_MY_DRIVERS(15, "DRIVER_EXISTS"),
        PAYMENT_GATEWAY_ERROR(16, "PAYMENT_GATEWAY_ERROR"),
        REFERRAL_CODE_ERROR(17, "REFERRAL_CODE_ERROR"),
        NO_SUCH_ERROR(18, "NO_SUCH_ERROR"),
        ACTIVE_ORDER(19, "ORDER_ACTIVE_ERROR"),
        GENERAL_ERROR(20, "GENERAL_ERROR"),
        WRONG_PAYMENT_TYPE(21, "WRONG_PAYMENT_TYPE"),
        DRIVER_BLOCKED(22, "DRIVER_BLOCKED");

        /**
         * Returns the constant itself, so callers can compare the result directly with
         * ApiErrorCode values.
         */
        override fun getErrorCode(): Enum<*> = this
        override fun getErrorCodeRaw(): Int = code
        override fun getErrorCodeNameRaw(): String = codeName
    }

    override fun getShortName(): String = "API"

    /**
     * Resolves to "ApiError" through the class's simple name.
     */
    override fun getLongName(): String = ApiError::class.java.simpleName

    companion object {
        /**
         * Passed to Parsers.parseJsonObject together with the raw payload when it is parsed.
         */
        private const val ERROR = "ERROR"

        private const val ERROR_BLOCK = "BLOCK"
        private const val ERROR_AUTH = "AUTH"
        /**
         * The mapping goes by these strings, not by the constant names: "USER_EXISTS" selects
         * USER_NOT_EXIST, and "NO_RESPONSES" selects NOT_RESPONSES.
         */
        private const val ERROR_USER_NOT_EXIST = "USER_EXISTS"
        private const val ERROR_WRONG_PROMO = "WRONG_PROMO"
        private const val ERROR_VERSION = "VERSION"
        private const val ERROR_ORDER_OVERLAY = "ORDER_OVERLAY"
        private const val ERROR_PROMOUTIL = "PROMOUTIL"
        private const val ERROR_PROMOEXPIRE = "PROMOEXPIRE"
        private const val ERROR_PROMOPASSIVE = "PROMOPASSIVE"
        private const val ERROR_PROMOAREA = "PROMOAREA"
        private const val ERROR_PROMOSERIES = "PROMOSERIES"
        private const val ERROR_ROUTE = "ROUTE"
        private const val ERROR_NOT_RESPONSES = "NO_RESPONSES"
        /**
         * A "BUSY" member selects ACTIVE_ORDER, which has code 19.
         */
        private const val ERROR_BUSY = "BUSY"
        private const val ERROR_DRIVER_ALREADY_ADDED_IN_MY_DRIVERS = "DRIVER_EXISTS"
        private const val ERROR_PAY = "PAY"
        private const val ERROR_REFERRAL = "REFERRAL"
        private const val ERROR_NO_SUCH = "NO_SUCH"
        private const val ERROR_WRONG_PAYMENT_TYPE = "WRONG_PAYMENT_TYPE"
        private const val ERROR_DRIVER_BLOCKED = "DRIVER_BLOCKED"

        /**
         * A BaseError is used as it is, and anything else is converted with
         * BaseError.fromThrowable; a null result returns false. The loop follows causeError only
         * while each cause is a BaseError, so it stops at the first cause of another type. For
         * example, an ApiError set as the cause of another BaseError is found on the second step.
         */
        fun hasApiError(throwable: Throwable): Boolean {
            var error: BaseError? = throwable as? BaseError
                ?: BaseError.fromThrowable(throwable) ?: return false
            if (error is ApiError) return true
            while (error?.causeError is BaseError) {
                error = error.causeError as BaseError
                if (error is ApiError) return true
            }
            return false
        }

        /**
         * The first matching member wins, so a payload with both BLOCK and AUTH members yields
         * BLOCK. Reordering these branches changes the result for such payloads. A payload that
         * parses but has none of these members gives GENERAL_ERROR (20).
         */
        fun mapWspErrorMessageToErrorCode(error: String): ErrorCode {
            val parsedError: JsonObject? = Parsers.parseJsonObject(error, ERROR)

            return if (parsedError != null) {
                when {
                    Parsers.hasMember(parsedError, ERROR_BLOCK) -> ApiErrorCode.BLOCK
                    Parsers.hasMember(parsedError, ERROR_AUTH) -> ApiErrorCode.AUTH
                    Parsers.hasMember(parsedError, ERROR_USER_NOT_EXIST) -> ApiErrorCode.USER_NOT_EXIST
                    Parsers.hasMember(parsedError, ERROR_WRONG_PROMO) -> ApiErrorCode.WRONG_PROMO
                    Parsers.hasMember(parsedError, ERROR_VERSION) -> ApiErrorCode.VERSION
                    Parsers.hasMember(parsedError, ERROR_ORDER_OVERLAY) -> ApiErrorCode.ORDER_OVERLAY
                    Parsers.hasMember(parsedError, ERROR_PROMOUTIL) -> ApiErrorCode.PROMO_UTIL
                    Parsers.hasMember(parsedError, ERROR_PROMOEXPIRE) -> ApiErrorCode.PROMO_EXPIRE
                    Parsers.hasMember(parsedError, ERROR_PROMOPASSIVE) -> ApiErrorCode.PROMO_PASSIVE
                    Parsers.hasMember(parsedError, ERROR_PROMOAREA) -> ApiErrorCode.PROMO_AREA
                    Parsers.hasMember(parsedError, ERROR_PROMOSERIES) -> ApiErrorCode.PROMO_SERIES
                    Parsers.hasMember(parsedError, ERROR_ROUTE) -> ApiErrorCode.ROUTE
                    Parsers.hasMember(parsedError, ERROR_NOT_RESPONSES) -> ApiErrorCode.NOT_RESPONSES
                    Parsers.hasMember(parsedError, ERROR_DRIVER_ALREADY_ADDED_IN_MY_DRIVERS) -> ApiErrorCode.DRIVER_ALREADY_ADDED_IN_MY_DRIVERS
                    Parsers.hasMember(parsedError, ERROR_PAY) -> ApiErrorCode.PAYMENT_GATEWAY_ERROR
                    Parsers.hasMember(parsedError, ERROR_REFERRAL) -> ApiErrorCode.REFERRAL_CODE_ERROR
                    Parsers.hasMember(parsedError, ERROR_NO_SUCH) -> ApiErrorCode.NO_SUCH_ERROR
                    Parsers.hasMember(parsedError, ERROR_BUSY) -> ApiErrorCode.ACTIVE_ORDER
                    Parsers.hasMember(parsedError, ERROR_WRONG_PAYMENT_TYPE) -> ApiErrorCode.WRONG_PAYMENT_TYPE
                    Parsers.hasMember(parsedError, ERROR_DRIVER_BLOCKED) -> ApiErrorCode.DRIVER_BLOCKED
                    else -> ApiErrorCode.GENERAL_ERROR
                }
            } else {
                // Text that does not parse gives UNDEFINED, which is kept separate from a parsed
                // but unrecognized error.
                ApiErrorCode.UNDEFINED
            }
        }
    }

}
