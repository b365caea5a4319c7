/*
 * Wraps a single Errors.ErrorType value in an immutable data class.
 */
package com.welroto.modules.errors

data class ErrorDomain(val errorType: Errors.ErrorType)
