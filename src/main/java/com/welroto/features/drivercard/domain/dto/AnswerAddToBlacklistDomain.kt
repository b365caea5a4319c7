/*
 * Wraps the single boolean status returned when adding to the blacklist.
 */
package com.welroto.features.drivercard.domain.dto

data class AnswerAddToBlacklistDomain(val addToBlacklistStatus: Boolean)
