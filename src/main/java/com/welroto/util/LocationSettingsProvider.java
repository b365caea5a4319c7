/*
 * Keeps one process-wide instance that holds a weak reference to the registered activity and a
 * flag for whether GPS or network location is on. register stores the activity and refreshes the
 * flag; requestLocationSettings re-checks it and answers the caller's callback synchronously with
 * a Play services LocationSettingsResult. The status is SUCCESS when location is on,
 * RESOLUTION_REQUIRED carrying a PendingIntent to the system location settings until
 * setResolutionShown has been called, and SETTINGS_CHANGE_UNAVAILABLE after that.
 */
package com.welroto.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.lang.ref.WeakReference;

/**
 * Whether the device's location is switched on, checked from Android's LocationManager, and the request to switch
 * it on (the system's location settings, shown once) for the activity registered with it.
 */
public class LocationSettingsProvider {

    private static LocationSettingsProvider instance;

    /**
     * Starts as an empty reference so get() returns null before register instead of throwing; weak
     * so this singleton does not keep a finished activity alive.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private boolean locationEnabled;
    /**
     * Nothing in this class resets it, so once set the settings screen is not offered again for
     * the rest of the process.
     */
    private boolean resolutionShown;

    /**
     * Synchronized so two threads calling first at once cannot make two instances; the instance
     * fields themselves are not guarded.
     */
    public static synchronized LocationSettingsProvider getInstance() {
        if (instance == null) {
            instance = new LocationSettingsProvider();
        }
        return instance;
    }

    public void register(Activity activity) {
        activityRef = new WeakReference<>(activity);
        checkLocationSettings(activity);
    }

    public void unregister() {
        // Clears the current reference, so requestLocationSettings returns without calling back
        // until register is called again.
        activityRef.clear();
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean enabled) {
        // Overwritten by the next checkLocationSettings, which both register and
        // requestLocationSettings run.
        locationEnabled = enabled;
    }

    public void setResolutionShown() {
        resolutionShown = true;
    }

    public void checkLocationSettings(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off with network on gives true; no LocationManager gives
        // false.
        locationEnabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Answers with success if location is on, else (once) with a resolution opening the location settings. */
    public void requestLocationSettings(ResultCallback<LocationSettingsResult> callback) {
        Activity activity = activityRef.get();
        if (activity == null) {
            // No activity means the callback is never called, so a caller waiting on it gets no
            // answer.
            return;
        }
        checkLocationSettings(activity);
        Status status;
        if (locationEnabled) {
            status = new Status(CommonStatusCodes.SUCCESS);
        } else if (!resolutionShown) {
            // requestLocationSettings does not set resolutionShown itself; until the caller calls
            // setResolutionShown, every request while location is off gets this resolution again.
            PendingIntent settings = PendingIntent.getActivity(activity, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings);
        } else {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
        }
        // The callback runs on the calling thread before this method returns.
        callback.onResult(new LocationSettingsResult(status));
    }
}
