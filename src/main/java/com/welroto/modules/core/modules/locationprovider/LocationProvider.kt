/*
 * Contract for any source that emits device locations as an Observable.
 */
package com.welroto.modules.core.modules.locationprovider

import android.location.Location
import io.reactivex.Observable

interface LocationProvider {
    fun observeLocation(): Observable<Location>
}
