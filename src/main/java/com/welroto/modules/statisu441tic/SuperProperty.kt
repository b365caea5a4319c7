package com.welroto.modules.statisu441tic

/**
 * User info
 */
internal data class SuperProperty(var name: String? = null,
                                  var surname: String? = null,
                                  var email: String? = null,
                                  var phone: String? = null)
