/*
 * Holds one panel entry, identified only by which of the two Type values it carries.
 */
package com.welroto.features.selectpoint.domain.dto

data class NavigationPanelItem(
    val type: Type
) {
    enum class Type {
        CHOOSE_FROM_MAP,
        NOTIFY_DRIVER
    }
}
