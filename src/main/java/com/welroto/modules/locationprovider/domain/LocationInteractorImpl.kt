/*
 * Passes location requests straight through to LocationRepository and returns its Observable
 * unchanged.
 */
package com.welroto.modules.locationprovider.domain

import android.location.Location
import com.welroto.modules.locationprovider.presentation.LocationInteractor
import io.reactivex.Observable

class LocationInteractorImpl(private val repository: LocationRepository) : LocationInteractor {

    override fun observeLocation(): Observable<Location> = repository.observeLocation()

}
