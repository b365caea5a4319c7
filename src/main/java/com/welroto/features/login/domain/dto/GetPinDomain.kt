/*
 * Internal immutable value holding a single delay as a Long.
 */
package com.welroto.features.login.domain.dto

internal data class GetPinDomain(
        val delay: Long
)
