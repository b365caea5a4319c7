/*
 * Domain contract for a source of location updates exposed as an Observable.
 */
package com.welroto.modules.locationprovider.domain

import android.location.Location
import io.reactivex.Observable

interface LocationRepository {
    fun observeLocation(): Observable<Location>
}
