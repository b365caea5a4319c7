/*
 * Replaces the map's pinch zoom with a camera zoom about the screen center. setGoogleMap turns off
 * the map's own zoom gestures, and dispatchTouchEvent feeds every touch to a ScaleGestureDetector,
 * whose listener turns each scale step into a zoomBy. Until a map is set, touches pass through
 * untouched.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * MapView whose pinch zoom keeps the camera target in place: the map's own zoom gestures are turned off and
 * the pinch is applied as a zoom of the camera around its center.
 */
public class CenteredZoomingMapView extends MapView {

    private GoogleMap googleMap;
    private final ScaleGestureDetector scaleDetector;

    public CenteredZoomingMapView(Context context) {
        this(context, null);
    }

    public CenteredZoomingMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenteredZoomingMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (googleMap == null) {
                    return false;
                }
                // Map zoom levels double the scale per level, so log2 turns the pinch factor into
                // levels: a factor of 2 gives +1 and 0.5 gives -1.
                float zoomBy = (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                // zoomBy without a focus point keeps the camera target fixed.
                googleMap.moveCamera(CameraUpdateFactory.zoomBy(zoomBy));
                return true;
            }
        });
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
        }
    }

    public void attachMap(GoogleMap googleMap) {
        setGoogleMap(googleMap);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (googleMap != null) {
            scaleDetector.onTouchEvent(ev);
            // While a pinch is in progress the events are consumed and never reach the map, so two
            // fingers do not also pan it.
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
