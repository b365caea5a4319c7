/*
 * LocationRepository that delegates directly to the injected LocationProvider, with no caching or
 * transformation; each call returns the provider's Observable.
 */
package com.welroto.modules.locationprovider.data

import android.location.Location
import com.welroto.modules.core.modules.locationprovider.LocationProvider
import com.welroto.modules.locationprovider.domain.LocationRepository
import io.reactivex.Observable

class LocationRepositoryImpl(private val locationProvider: LocationProvider) : LocationRepository {

    override fun observeLocation(): Observable<Location> = locationProvider.observeLocation()

}
