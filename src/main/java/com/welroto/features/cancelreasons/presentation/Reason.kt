/*
 * Concrete subclass of BaseReason that passes the code and text through unchanged.
 */
package com.welroto.features.cancelreasons.presentation

class Reason(code: Int, text: String): BaseReason(code, text)
