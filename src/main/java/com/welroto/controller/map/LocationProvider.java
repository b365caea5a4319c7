/*
 * Keeps one shared source of device location, built on the Google Play Services fused provider.
 * Callers call getInstance, then init with a Context, then setLocationListener, resumeListen or
 * requestCurrentLocation. Each of those checks fine and coarse location permission and connects
 * the API client. The client's onConnected callback then asks for updates every second. Every fix
 * passes through onLocationChanged, which skips mock locations, stores the fix in a static field
 * and passes it to the registered ObserverLocation instances. requestCurrentLocation also sets a
 * one-shot flag, so observers get onReceiveRequestedLocation once per request, as soon as a stored
 * location exists.
 */
package com.welroto.controller.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Observable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.welroto.util.SystemUtils;

public class LocationProvider implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Update interval in milliseconds, passed to LocationRequest.setInterval.
     */
    private final static int LOCATION_UPDATED_INTERVAL = 1000;
    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mLocationClient;
    /**
     * Lazily created single instance; isListenLocation and isApiClientConnected read it directly,
     * so getInstance must have run first.
     */
    static LocationProvider listenerInstance;
    private GoogleApiClient googleApiClient;
    /**
     * Set by init and used for every permission check and for building the client, so
     * connectToApiService and sendLocationRequest need init to have been called.
     */
    Context activCont;
    /**
     * Static, so the last accepted fix can be read through getCurrentLocation, getUserLocation and
     * hasLocation without an instance.
     */
    private static Location currentLocation;
    /**
     * One-shot flag: requestCurrentLocation sets it and notifyLocationDetermined clears it after
     * delivering a non-null location.
     */
    private boolean needToRequestLocation = false;
    ChangeLocation observableLocation = new ChangeLocation();
    /**
     * Not assigned inside this class; its value is passed as providerType to every
     * onLocationChangeReaction call.
     */
    int currentProviderType;

    private LocationProvider() {

    }

    public void init(Context activCont) {
        this.activCont = activCont;
    }

    public static LocationProvider getInstance() {
        if (listenerInstance == null) {
            listenerInstance = new LocationProvider();
        }
        return listenerInstance;
    }

    /**
     * Use to stop receive location updates
     */
    public void stopLocation() {
        // After disconnecting, isApiClientConnected returns false, so a later
        // requestCurrentLocation reconnects rather than sending a request directly.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    public boolean isApiClientConnected() {
        return listenerInstance.googleApiClient != null
                && listenerInstance.googleApiClient.isConnected();
    }

    public static boolean isListenLocation(ObserverLocation obsLocation) {
        return listenerInstance.isApiClientConnected()
                && listenerInstance.observableLocation
                        .containObserver(obsLocation);
    }

    static Location getUserLocation() {
        return currentLocation;
    }

    public void unregisterObserver(ObserverLocation obsLocation) {
        // containObserver matches by class, so another instance of an already registered class
        // passes this check; Observable.unregisterObserver then throws IllegalStateException for
        // the unregistered instance, which is caught and printed.
        if (!observableLocation.containObserver(obsLocation)) {
            return;
        }
        try {
            observableLocation.unregisterObserver(obsLocation);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void registerObserver(ObserverLocation obsLocation) {
        try {
            // Observable throws IllegalStateException if this exact instance is already
            // registered; that case is printed and ignored, so registering twice has no further
            // effect.
            observableLocation.registerObserver(obsLocation);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setLocationListener(ObserverLocation obsLocation) {
        // The observer is registered even when a permission is missing and the connect is skipped;
        // it starts receiving updates once a later connect succeeds.
        connectToApiService();
        registerObserver(obsLocation);
    }

    /**
     * Used to start GoogleApiService and receive location callbacks (not
     * observable)
     */
    public void setLocationListener() {
        connectToApiService();
    }

    public void resumeListen(Context activContext) {
        if (ActivityCompat.checkSelfPermission(activContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activContext,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        connectToApiService();
    }

    /**
     * Start up the Google Play Services API Client and request location updates
     * once the client is connected
     */
    public void requestCurrentLocation() {

        // The flag is set before connecting because the connection completes asynchronously;
        // onConnected, then sendLocationRequest, then notifyLocationDetermined deliver the
        // location afterwards.
        needToRequestLocation = true;

        if (!isApiClientConnected()) {
            connectToApiService();
        } else {
            sendLocationRequest();
        }

    }

    /**
     * Connect to the Google Play Services API Client
     */
    private void connectToApiService() {
        // Both fine and coarse permissions are required; if either is missing the method returns
        // silently and the caller gets no callback.
        if (ActivityCompat.checkSelfPermission(activCont,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(
                        activCont,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (googleApiClient == null) {
            buildGoogleApiClient(activCont);
        }

        // A connect is skipped while one is pending, so repeated calls don't start overlapping
        // connects.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    private void setCurrentLocation(Location location) {
        if (location == null) {
            return;
        }
        Double lon = location.getLongitude();
        Double lat = location.getLatitude();
        // Rejects the fix when either coordinate is NaN or outside -180..180.
        if (lon < -180.0
                || lon > 180.0
                || Double.isNaN(lon)
                || lat < -180.0
                || lat > 180.0
                || Double.isNaN(lat)) {
            return;
        }
        if (currentLocation == null) {
            currentLocation = location;
        } else {
            // With speed 0 the stored object keeps its own time, accuracy and other fields and
            // only takes the new latitude and longitude; with any other speed the new Location
            // replaces it.
            if (location.getSpeed() == 0) {
                currentLocation.setLatitude(location.getLatitude());
                currentLocation.setLongitude(location.getLongitude());
            } else {
                currentLocation = location;
            }
        }
    }

    public static Location getCurrentLocation() {
        return currentLocation;
    }

    public static boolean hasLocation() {
        return currentLocation != null;
    }

    void buildGoogleApiClient(Context activContext) {
        googleApiClient = new GoogleApiClient.Builder(activContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API)
                .build();
    }

    /*
     * Execute this code if connection is success
     */
    @Override
    public void onConnected(Bundle bundle) {
        // Runs after each successful connect and registers a fresh update request.
        sendLocationRequest();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /*
     * Store the new location and notify observers, ignoring mock locations
     */
    @Override
    public void onLocationChanged(Location currentLocation) {
        // Mock fixes are dropped before they are stored, so neither observers nor a pending
        // request ever see them.
        if (SystemUtils.isMockLocation(activCont, currentLocation)) {
            return;
        }
        // The fix is stored before notifying because both notify paths read the static
        // currentLocation, which this parameter shadows.
        setCurrentLocation(currentLocation);
        observableLocation.notifyChangeLocation();
        notifyLocationDetermined();
    }

    /**
     * Method used for location update every [LOCATION_UPDATED_INTERVAL]
     * interval Prepare location request with interval and send it to google
     * api. Notify observer when location determined
     */
    private void sendLocationRequest() {

        LocationRequest mLocationRequest = LocationRequest.create();
        // high accuracy priority
        mLocationRequest.setPriority(100);
        mLocationRequest.setInterval((long) LOCATION_UPDATED_INTERVAL);

        if (ActivityCompat.checkSelfPermission(
                activCont,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                        activCont,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Registers this instance as the LocationListener, so fixes arrive in
            // onLocationChanged.
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient, mLocationRequest, this);
            // Seeds the stored fix from the last known location so a pending request can be
            // answered before the first update; a null result is ignored, and the request then
            // waits for onLocationChanged.
            setCurrentLocation(LocationServices.FusedLocationApi
                    .getLastLocation(googleApiClient));
            notifyLocationDetermined();
        }
    }

    /**
     * notify observable classes
     */
    private void notifyLocationDetermined() {
        // Example: requestCurrentLocation on a fresh start with no cached fix leaves the flag set;
        // the first valid onLocationChanged stores the fix, delivers it and clears the flag, so
        // later updates reach only onLocationChangeReaction.
        if (needToRequestLocation && observableLocation != null
                && currentLocation != null) {
            observableLocation.receiveRequestedLocation();
            needToRequestLocation = false;
        }
    }

    /**
     * Class used to update observers when user location determined
     */
    private class ChangeLocation extends Observable<ObserverLocation> {

        public void notifyChangeLocation() {
            for (ObserverLocation l : this.mObservers) {
                // The null check is inside the loop, so while no fix is stored no observer is
                // called.
                if (currentLocation != null) {
                    l.onLocationChangeReaction(currentLocation,
                            currentProviderType);
                }
            }
        }

        /**
         * @return true if already contains one instance of current class
         */
        public boolean containObserver(ObserverLocation obsLocation) {
            for (ObserverLocation l : this.mObservers) {
                // Compares classes, not instances, so two objects of the same ObserverLocation
                // class count as one.
                if (obsLocation.getClass().equals(l.getClass())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * called when a requested location is determined
         */
        public void receiveRequestedLocation() {
            for (ObserverLocation l : this.mObservers) {
                if (currentLocation != null) {
                    l.onReceiveRequestedLocation(currentLocation);
                }
            }
        }
    }

    /**
     * Used to notify observing object classes when location determined
     */
    public interface ObserverLocation {
        void onReceiveRequestedLocation(Location location);

        void onLocationChangeReaction(Location location, int providerType);
    }
}
