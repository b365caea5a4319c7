/*
 * Gets a single device location from the fused location client and delivers it through an RxJava
 * BehaviorSubject. The public observeLocation builds the request and passes it, with a new
 * subject, to the private overload. That overload registers a callback on a shared background
 * HandlerThread. The callback forwards each result to the subject. Failures while registering or
 * emitting are logged with Timber and sent to the subject as onError.
 */
package com.welroto.modules.locationprovider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.HandlerThread
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.RuntimeExecutionException
import com.welroto.modules.core.modules.locationprovider.LocationProvider
import com.welroto.modules.locationprovider.util.fastestIntervalMillis
import com.welroto.modules.locationprovider.util.locationIntervalMillis
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LocationProviderImpl(private val context: Context) : LocationProvider {

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    @SuppressLint("MissingPermission")
    override fun observeLocation(): Observable<Location> {
        // BehaviorSubject replays the latest location, so a fix that arrives before the caller
        // subscribes is not lost.
        val subject = BehaviorSubject.create<Location>()

        val locationRequest = LocationRequest()
        // The intervals come from Config: 120000 ms requested and 60000 ms fastest.
        locationRequest.setInterval(locationIntervalMillis)
        locationRequest.setFastestInterval(fastestIntervalMillis)
        // high accuracy priority
        locationRequest.setPriority(100)
        // Only one update is delivered, and then the client ends the request.
        locationRequest.setNumUpdates(1)

        // Updates are requested before the subject is returned, so delivery can start before
        // anyone subscribes.
        observeLocation(locationRequest, subject)

        return subject
    }

    /**
     * Every callback passed to the client is added here, one for each observeLocation call.
     */
    private val callbacks: HashSet<LocationCallback> = HashSet()

    /**
     * Created and started on first use. After that, this single thread's looper runs the callbacks
     * for all requests from this instance.
     */
    private val thread: HandlerThread by lazy {
        HandlerThread(LocationProviderImpl::class.java.name).apply { start() }
    }

    @SuppressLint("MissingPermission")
    private fun observeLocation(locationRequest: LocationRequest, subject: BehaviorSubject<Location>) {

        val locationCallback = object: LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // A null result is ignored and nothing is emitted.
                if (locationResult != null) {
                    try {
                        timber.log.Timber.d("receive location latitide = %s, longitude = %s", locationResult.lastLocation.latitude, locationResult.lastLocation.longitude)
                        // Emits the most recent location in the result. A SecurityException or
                        // other RuntimeException raised while reading or emitting it is logged and
                        // becomes onError.
                        subject.onNext(locationResult.lastLocation)
                    } catch(throwable: SecurityException) {
                        timber.log.Timber.e(throwable)
                        subject.onError(throwable)
                    } catch(throwable: RuntimeExecutionException) {
                        timber.log.Timber.e(throwable)
                        subject.onError(throwable)
                    } catch (throwable: RuntimeException) {
                        timber.log.Timber.e(throwable)
                        subject.onError(throwable)
                    }
                }
            }
        }

        callbacks.add(locationCallback)

        try {
            // Callbacks run on the background thread's looper, not the main thread. Without
            // location permission the client throws SecurityException, which is caught below and
            // reaches subscribers as onError.
            client.requestLocationUpdates(locationRequest, locationCallback, thread.looper)
        } catch (throwable: SecurityException) {
            timber.log.Timber.e(throwable)
            subject.onError(throwable)
        } catch (throwable: RuntimeExecutionException) {
            timber.log.Timber.e(throwable)
            subject.onError(throwable)
        } catch (throwable: RuntimeException) {
            timber.log.Timber.e(throwable)
            subject.onError(throwable)
        }
    }
}
