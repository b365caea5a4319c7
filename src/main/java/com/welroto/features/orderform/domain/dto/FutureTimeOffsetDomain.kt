/*
 * Wraps a pair of nullable min and max Date bounds; unlike its sibling classes, it is not
 * Parcelable.
 */
package com.welroto.features.orderform.domain.dto

import java.util.Date

data class FutureTimeOffsetDomain(
    val bounds: BoundsDomain
) {
    data class BoundsDomain(
        val max: Date?,
        val min: Date?
    )
}
