/*
 * Holds raw error text as a single string value.
 */
package com.welroto.modules.wsp.domain

data class WspErrorDomain(
        val errorRaw: String
)
