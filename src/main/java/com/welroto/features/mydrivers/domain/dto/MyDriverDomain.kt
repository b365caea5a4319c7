/*
 * Driver list item with UI state. isSelected, isSwiped and progressState are declared outside the
 * constructor, so equals and hashCode ignore them. copy() creates them again with false flags and
 * a new ProgressState.
 */
package com.welroto.features.mydrivers.domain.dto

data class MyDriverDomain(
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
    val progressState: ProgressState = ProgressState()

    class ProgressState {
        var isInProgress: Boolean = false
    }
}
