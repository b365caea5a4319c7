/*
 * Presentation-side search phases, with the same constants as the domain enum.
 */
package com.welroto.features.driverssearch.presentation.dto

enum class SearchingState(){
    INITIAL, REPEAT
}
