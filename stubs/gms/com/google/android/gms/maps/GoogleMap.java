// Stand-in for play-services-maps' GoogleMap (the served one needs the Google Play services app). It keeps the
// camera, padding, markers, polylines and ground overlays and the listeners; camera moves (from the app or from MapView's
// gestures) call the camera listeners on the main thread as the real map does: started, move, then idle.
// Animations complete at once. MapView draws the markers.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int nextId;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MapStyleOptions style;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public final float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public final void moveCamera(CameraUpdate update) {
        move(update.apply(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update.apply(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored here, so it is not checked either; the library throws
        // IllegalArgumentException for a duration that is not strictly positive.
        animateCamera(update, callback);
    }

    /** Animations end at once here, so there is never one to stop. */
    public final void stopAnimation() {
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextId++, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, "go" + nextId++, options);
        groundOverlays.add(overlay);
        invalidate();
        return overlay;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, "pl" + nextId++, options);
        polylines.add(polyline);
        invalidate();
        return polyline;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        groundOverlays.clear();
        invalidate();
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
        invalidate();
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // Always true: the style is only stored and never parsed, whereas the library returns
        // false when the style has problems such as unparsable JSON.
        return true;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // Only the flag is kept, with no permission check; the library throws SecurityException
        // when no location permission is granted.
        myLocationEnabled = enabled;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return new Projection(camera, width(), height(), padding.clone(), density());
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        invalidate();
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    // ---- used by the stand-ins of this package and of Marker/GroundOverlay ----

    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public final void removeMarker(Marker marker) {
        markers.remove(marker);
        invalidate();
    }

    public final List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public final void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        invalidate();
    }

    public final void removeGroundOverlay(GroundOverlay overlay) {
        groundOverlays.remove(overlay);
        invalidate();
    }

    public final void invalidate() {
        view.postInvalidate();
    }

    int[] padding() {
        return padding.clone();
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        double latitude = Math.max(-85.05, Math.min(85.05, position.target.latitude));
        return new CameraPosition(new LatLng(latitude, position.target.longitude), zoom, position.tilt, position.bearing);
    }

    private void move(CameraPosition position, final int reason, final CancelableCallback callback) {
        camera = clamp(position);
        invalidate();
        main.post(() -> {
            if (!view.created) {
                return; // destroyed: no more callbacks
            }
            if (moveStartedListener != null) {
                moveStartedListener.onCameraMoveStarted(reason);
            }
            if (moveListener != null) {
                moveListener.onCameraMove();
            }
            if (callback != null) {
                // onCancel is never called in this stub since each move finishes at once; the
                // library calls it when a later camera move or stopAnimation interrupts the
                // animation.
                callback.onFinish();
            }
            if (idleListener != null) {
                idleListener.onCameraIdle();
            }
        });
    }

    /** A gesture began: the camera listeners hear REASON_GESTURE. */
    void gestureStarted() {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** A gesture moved the camera. */
    void gestureMoved(CameraPosition position) {
        camera = clamp(position);
        invalidate();
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
    }

    void gestureEnded() {
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    /** A tap at (x, y): the topmost marker under it is clicked, else the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && MapView.hits(marker, projection, x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }
}
