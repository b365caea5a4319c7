/*
 * Supplies ErrorCode values as enum constants, each pairing a numeric code with a name;
 * getErrorCode returns the constant itself.
 */
package com.welroto.features.errors

import com.welroto.modules.base.errors.ErrorCode

enum class AppErrors(private val code: Int, private val codeName: String) : ErrorCode {

    ADD_DRIVER_TO_MY_DRIVERS(1, "addDriverToMyDrivers");

    override fun getErrorCodeRaw() = code

    override fun getErrorCodeNameRaw() = codeName

    override fun getErrorCode(): Enum<*> = this
}
