/*
 * Pairs a mutable integer code with its text; it is open so subclasses can extend it.
 */
package com.welroto.features.cancelreasons.presentation

open class BaseReason(
    var code: Int,
    var text: String
)
