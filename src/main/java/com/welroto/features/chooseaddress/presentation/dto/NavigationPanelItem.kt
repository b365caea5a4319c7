/*
 * Holds which navigation panel action an item stands for.
 */
package com.welroto.features.chooseaddress.presentation.dto

data class NavigationPanelItem(val type: Type) {
    enum class Type {
        CHOOSE_FROM_MAP,
        NOTIFY_DRIVER
    }
}
