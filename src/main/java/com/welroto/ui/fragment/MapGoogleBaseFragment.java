/*
 * Base map fragment that hosts a MapView, forwards lifecycle events to it and tracks camera
 * movement. initMapView restores the view from the "route" bundle and requests the map
 * asynchronously. onMapReady then hands the GoogleMap to mapController, which must already be
 * assigned, and registers the camera listeners. Camera start and idle callbacks record the center
 * and zoom, rescale markers when the zoom changed, and fire the touch hooks. The camera is saved
 * on pause and restored on resume, and a deferred location layer is retried on resume.
 */
package com.welroto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.welroto.R;
import com.welroto.controller.map.MapClass;
import com.welroto.controller.map.OnTouchListenerMap;
import com.welroto.controller.map.UsersOnMapWork;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.netcore.http.SchedulerRequestExecutor;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.view.CenteredZoomingMapView;
import com.welroto.util.PermissionGetter;

public abstract class MapGoogleBaseFragment extends Fragment
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, OnMapReadyCallback, OnTouchListenerMap, OnMapButtonHandler.MapButtonClick {

    /**
     * Map vars
     */
    // set when the location layer could not be enabled yet; retried on resume
    private boolean locationEnablePending = false;
    /**
     * Holds the GoogleMap once onMapReady runs; several methods check it and its googleMap for
     * null, but the camera callbacks and hasCameraTargetChanged dereference it directly.
     */
    protected MapClass mapController;
    /**
     * Camera target captured when a gesture starts or a zoom button is pressed;
     * hasCameraTargetChanged compares the current target against it.
     */
    private LatLng lastCameraCenter;
    private float gestureStartZoom;
    /**
     * Zoom recorded at every camera move start, whatever the reason; onCameraIdle compares it with
     * the idle zoom to decide on rescaling.
     */
    private float currentZoom;
    protected boolean restoreCameraOnResume = true;

    @BindView(R.id.mapview)
    protected MapView mapViewMain;
    @BindView(R.id.imagebutton_move_to_user_location)
    ImageView vImgBtnLocation;

    /**
     * Saved in onPause only when the zoom is above 2, so pausing at zoom 1.5 keeps the earlier
     * saved position.
     */
    protected CameraPosition cameraPosition;

    // Properties
    protected Location lastLocation;

    protected RequestBuilder requestBuilder;
    protected SchedulerRequestExecutor requestExecutor; // Request executor
    protected UsersOnMapWork usersOnMapWork; // Update works components


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An existing UsersOnMapWork is kept across re-attaches, but createAppUser runs on every
        // attach.
        if (usersOnMapWork == null) {
            usersOnMapWork = new UsersOnMapWork();
        }
        usersOnMapWork.createAppUser();
    }

    /**
     * Method loads mapview
     *
     * @param savedInstanceState of the application
     */
    protected void initMapView(Bundle savedInstanceState) {
        try {
            // Reads the nested "route" bundle written by onSaveInstanceState; if restoring it
            // throws, the map view is created with no saved state.
            mapViewMain.onCreate(savedInstanceState == null ? null : savedInstanceState.getBundle("route"));
        } catch (RuntimeException e) {
            mapViewMain.onCreate(null);
        }
        // The map arrives later in onMapReady, so mapController.googleMap stays unset until then.
        mapViewMain.getMapAsync(this);
        mapViewMain.setFocusable(true);
        mapViewMain.setFocusableInTouchMode(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapController.updateMap(googleMap, getActivity());
        // These settings read mapController.googleMap right after updateMap, so updateMap must
        // have set it from the passed map.
        mapController.googleMap.getUiSettings().setCompassEnabled(true);
        mapController.googleMap.getUiSettings().setMapToolbarEnabled(false);
        mapController.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mapController.googleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) this);
        mapController.googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) this);

        // Only a CenteredZoomingMapView gets the map attached; a plain MapView skips this step.
        if (mapViewMain instanceof CenteredZoomingMapView) {
            ((CenteredZoomingMapView) mapViewMain).attachMap(googleMap);
        }
    }

    /**
     * Set marker click listener
     */
    protected void setupMarkerClickListener() {
        mapController.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                handleMarkerClick(marker);
                // Returning true consumes the click, so the map's default marker behavior of
                // showing the info window and centering the camera does not run.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        new Intent("android.location.GPS_ENABLED_CHANGE").putExtra("enabled", true);
        mapViewMain.onResume();
        // Restoring needs both a saved position and a controller; subclasses can turn it off by
        // clearing restoreCameraOnResume.
        if (restoreCameraOnResume && cameraPosition != null && mapController != null) {
            mapController.moveCameraToPos(cameraPosition);
        }
        // Retry enabling the location layer if it was deferred
        if (locationEnablePending) {
            enableMyLocationLayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapViewMain != null) mapViewMain.onPause();
        // Save camera position
        if (mapController != null && mapController.googleMap != null &&
                mapController.googleMap.getCameraPosition().zoom > 2) {
            // The threshold keeps a near world-level view from replacing a useful saved camera.
            cameraPosition = mapController.googleMap.getCameraPosition();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapViewMain != null) {
            mapViewMain.onDestroy();
        }
        if (requestExecutor != null) {
            requestExecutor.stop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapViewMain != null) {
            mapViewMain.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fresh nested bundle keeps the map view state apart from the fragment's own state,
        // under the key initMapView reads back.
        outState.putBundle("route", new Bundle());
        if (mapViewMain != null)
            mapViewMain.onSaveInstanceState(outState.getBundle("route"));
    }

    /**
     * Method for restore camera position
     */
    protected abstract void restoreCameraPosition(CameraPosition cameraPosition);

    /**
     * Handle marker click
     *
     * @param marker sended
     */
    public abstract boolean handleMarkerClick(Marker marker);

    @Override
    public void onCameraIdle() {
        // rescale markers if the zoom changed since the camera started moving
        if (currentZoom != mapController.googleMap.getCameraPosition().zoom) {
            // Example: a move that starts at zoom 10 and idles at 12 rescales the markers, while a
            // pan that stays at 10 skips the rescale.
            mapController.scaleAllMarkers(getContext());
        }
        // Every idle ends the touch sequence begun by onTouchListner at gesture start or on a zoom
        // button.
        onStopTouchListener();
    }

    @Override
    public void zoomIn() {
        // Zoom buttons do nothing until the map and its camera position exist.
        if (isMapReady()) {
            lastCameraCenter = mapController.googleMap.getCameraPosition().target;
            mapController.zoomInCamera();
            mapController.scaleAllMarkers(getContext());
            onTouchListner();
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Only user gestures record the start center and fire the touch hook; moves for other
        // reasons only update currentZoom.
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            lastCameraCenter = mapController.googleMap.getCameraPosition().target;
            gestureStartZoom = mapController.googleMap.getCameraPosition().zoom;
            onTouchListner();
        }
        currentZoom = mapController.googleMap.getCameraPosition().zoom;
    }

    @Override
    public void zoomOut() {
        if (isMapReady()) {
            lastCameraCenter = mapController.googleMap.getCameraPosition().target;// save center of map
            mapController.zoomOutCamera();
            mapController.scaleAllMarkers(getContext());
            onTouchListner();
        }
    }

    /**
     * Enable my location layer
     */
    public void enableMyLocationLayer() {
        // Requires both the map and location permission; otherwise the flag is set and onResume
        // calls this again.
        if (mapController != null && mapController.googleMap != null && PermissionGetter
                .hasLocationPermission(getActivity())) {
            mapController.googleMap.setMyLocationEnabled(true);
            locationEnablePending = false;
        } else {
            locationEnablePending = true;
        }
    }

    @Override
    public void moveToUserLocation() {
        // The camera moves only when requestLocationPermission returns false, and the activity
        // must implement PermissionGetterCallback or the cast throws ClassCastException.
        if (!AlertDialogBuilder.requestLocationPermission(getActivity(), (PermissionGetter.PermissionGetterCallback) getActivity())) {
            // The location layer must already be enabled, for example through
            // enableMyLocationLayer, before the camera animates to the user.
            if (mapController != null && mapController.googleMap != null && mapController.googleMap.isMyLocationEnabled()) {
                setLocationButtonIcon(R.drawable.ic_crosshairs_gps);
                mapController.animateCameraToUserLocation();
            }
        }
    }

    /**
     * Helper method for setting the image of the locate button
     */
    protected void setLocationButtonIcon(int resId) {
        // Skips the update once the fragment is detached or its view is gone, and when the
        // optional button was not found in the layout.
        if (getActivity() != null && getView() != null && vImgBtnLocation != null) {
            vImgBtnLocation.setImageDrawable(ContextCompat.getDrawable(getActivity(), resId));
        }
    }

    /**
     * Check is mapController initialized
     *
     * @return isMapReady
     */
    public boolean isMapReady() {
        // A map counts as ready only when it also reports a camera position, which the zoom
        // handlers read right away.
        return mapController != null && mapController.googleMap != null
                && mapController.googleMap.getCameraPosition() != null;
    }

    /**
     * Refresh marker scale
     */
    protected void refreshMarkerScale() {
        if (mapController != null) {
            try {
                // A NullPointerException during scaling is logged and swallowed instead of
                // propagating to the caller.
                mapController.scaleAllMarkers(getContext());
            } catch (NullPointerException e) {
                Log.e("ERROR", "NullPointerException - user marker scale");
            }
        }
    }

    /**
     * Is camera target changed
     *
     * @return true or false
     */
    protected boolean hasCameraTargetChanged() {
        // A null saved center counts as changed, so before any gesture or zoom button press this
        // returns true.
        return lastCameraCenter == null || !lastCameraCenter.equals(mapController.googleMap.getCameraPosition().target);
    }
}
