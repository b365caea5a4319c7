/*
 * Domain-side search phases: an initial search and a repeated one.
 */
package com.welroto.features.driverssearch.domain.dto

enum class SearchingStateDomain(){
    INITIAL, REPEAT
}
