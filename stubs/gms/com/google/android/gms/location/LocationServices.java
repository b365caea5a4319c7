// Stand-in for play-services-location's LocationServices (the served FusedLocationApi needs the Google Play
// services app): API for GoogleApiClient.Builder.addApi, FusedLocationApi and the fused client, all answering
// from Android's LocationManager through FusedLocationProviderClient.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.HashMap;
import java.util.Map;

public class LocationServices {
    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    /** Names the location API to GoogleApiClient.Builder; the stand-in client never builds a Play services client. */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener listener) {
                    throw new UnsupportedOperationException("LocationServices.API is served without Play services");
                }
            }, CLIENT_KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        private final Map<LocationListener, LocationCallback> callbacks = new HashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return client(client).getLastLocation().getResult();
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    listener.onLocationChanged(result.getLastLocation());
                }
            };
            synchronized (callbacks) {
                LocationCallback old = callbacks.put(listener, callback);
                if (old != null) {
                    client(client).removeLocationUpdates(old);
                }
            }
            client(client).requestLocationUpdates(request, callback, Looper.myLooper());
            // Success is returned at once, even when neither provider exists on the device; the
            // library's result carries the status reported by Play services.
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            LocationCallback callback;
            synchronized (callbacks) {
                callback = callbacks.remove(listener);
            }
            if (callback != null) {
                client(client).removeLocationUpdates(callback);
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        private FusedLocationProviderClient client(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            return new FusedLocationProviderClient(client.getContext());
        }
    };

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
