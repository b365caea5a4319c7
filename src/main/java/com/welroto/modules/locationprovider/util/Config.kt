/*
 * Location timing settings: 2 minutes gives 120000 ms, and the fastest interval is half that,
 * 60000 ms.
 */
package com.welroto.modules.locationprovider.util

import java.util.concurrent.TimeUnit

val locationIntervalMillis = TimeUnit.MINUTES.toMillis(2)

val fastestIntervalMillis = locationIntervalMillis / 2
