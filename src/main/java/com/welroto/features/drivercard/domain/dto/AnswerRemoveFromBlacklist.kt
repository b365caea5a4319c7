/*
 * Wraps the single boolean status returned when removing from the blacklist.
 */
package com.welroto.features.drivercard.domain.dto

data class AnswerRemoveFromBlacklist(val removeFromBlacklistStatus: Boolean)
