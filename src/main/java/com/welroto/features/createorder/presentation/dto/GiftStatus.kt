package com.welroto.features.createorder.presentation.dto

/**
 * The state of the gift
 */
enum class GiftStatus { AVAILABLE, INSTANT, HIDDEN }
