/*
 * Defines three fixed gift status values with no attached data.
 */
package com.welroto.features.createorder.domain.dto

enum class GiftStatusDomain {
    AVAILABLE,
    INSTANT,
    HIDDEN
}
