/*
 * Presentation-layer driver list item. The properties declared in the body are left out of equals,
 * hashCode and copy. progressState is an AtomicBoolean, so compareAndSet can claim it from any
 * thread.
 */
package com.welroto.features.mydrivers.presentation.dto

import java.util.concurrent.atomic.AtomicBoolean

data class MyDriver(
    val avatar: String?,
    val carBrand: String?,
    val carIcon: String?,
    val carModel: String?,
    val id: Long,
    val manufactureYear: Int?,
    val firstName: String?,
    val lastName: String?,
    var userNote: String?
) {
    var isSelected: Boolean = false
    var isSwiped: Boolean = false
    /** true while a request about this driver (removal) runs */
    val progressState: AtomicBoolean = AtomicBoolean(false)
}
