/*
 * Presentation-facing contract for observing the device location as an Observable.
 */
package com.welroto.modules.locationprovider.presentation

import android.location.Location
import io.reactivex.Observable

interface LocationInteractor {
    fun observeLocation(): Observable<Location>
}
