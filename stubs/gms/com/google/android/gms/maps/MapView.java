// Stand-in for play-services-maps' MapView (the served one needs the Google Play services app). It owns one
// GoogleMap stand-in, hands it to getMapAsync callbacks on the main thread once onCreate has run, keeps the
// camera across onSaveInstanceState/onCreate, draws the markers over a plain background, and turns touches into
// the map's gestures: drag scrolls, pinch zooms (camera listeners get REASON_GESTURE), a tap clicks a marker or the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.google.android.gms.maps.CameraPosition";

    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    boolean created; // between onCreate and onDestroy: the map calls back only then
    private boolean gesture;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        android.widget.RelativeLayout logoFrame = new android.widget.RelativeLayout(context); // the Google logo, as apps find it
        android.view.View logo = new android.view.View(context);
        logo.setTag("GoogleWatermark");
        logoFrame.addView(logo, new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(logoFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        BitmapDescriptorFactory.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!map.getUiSettings().isZoomGesturesEnabled()) {
                    return false;
                }
                startGesture();
                CameraPosition camera = map.getCameraPosition();
                float zoom = camera.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                map.gestureMoved(CameraPosition.builder(camera).zoom(zoom).build());
                return true;
            }
        });
    }

    public MapView(Context context, GoogleMapOptions options) {
        this(context);
        // Only the camera is read from the options here, while the real view also applies the rest
        // of them, such as the map type and the UI settings.
        if (options != null && options.getCamera() != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(options.getCamera()));
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            main.post(() -> { if (created) callback.onMapReady(map); }); // none after onDestroy
        } else {
            waiting.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(CameraPosition.class.getClassLoader());
            CameraPosition camera = savedInstanceState.getParcelable(KEY_CAMERA);
            if (camera != null) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
            }
        }
        created = true;
        for (OnMapReadyCallback callback : waiting) {
            getMapAsync(callback);
        }
        waiting.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(KEY_CAMERA, map.getCameraPosition());
        }
    }

    /**
     * This and the next four lifecycle methods are empty in this stub, while the real MapView
     * passes each one on to the map it hosts.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        waiting.clear();
        created = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE5, 0xE3, 0xDF));
        // With MAP_TYPE_NONE this stub draws nothing but the background, while the real map leaves
        // out only the base tiles and still draws the markers.
        if (map.getMapType() == GoogleMap.MAP_TYPE_NONE) {
            return;
        }
        // Only markers are drawn here, while the real map also draws tiles, polylines, ground
        // overlays and info windows.
        Projection projection = map.getProjection();
        List<Marker> markers = map.getMarkers();
        Collections.sort(markers, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            Bitmap icon = marker.getIcon().getBitmap();
            Point p = projection.toScreenLocation(marker.getPosition());
            paint.setAlpha(Math.round(marker.getAlpha() * 255));
            canvas.save();
            canvas.rotate(marker.getRotation(), p.x, p.y);
            canvas.drawBitmap(icon, p.x - marker.getAnchorU() * icon.getWidth(),
                    p.y - marker.getAnchorV() * icon.getHeight(), paint);
            canvas.restore();
        }
    }

    static boolean hits(Marker marker, Projection projection, float x, float y) {
        Bitmap icon = marker.getIcon().getBitmap();
        Point p = projection.toScreenLocation(marker.getPosition());
        float left = p.x - marker.getAnchorU() * icon.getWidth();
        float top = p.y - marker.getAnchorV() * icon.getHeight();
        return x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight();
    }

    /**
     * Only a one-finger drag and a pinch are gestures in this stub, while the real map also zooms
     * on a double tap and rotates and tilts with two fingers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                gesture = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && map.getUiSettings().isScrollGesturesEnabled()
                        && (gesture || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    startGesture();
                    scrollBy(lastX - x, lastY - y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (gesture) {
                    gesture = false;
                    map.gestureEnded();
                } else {
                    map.tap(x, y);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gesture) {
                    gesture = false;
                    map.gestureEnded();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startGesture() {
        if (!gesture) {
            gesture = true;
            map.gestureStarted();
        }
    }

    private void scrollBy(float dx, float dy) {
        CameraPosition camera = map.getCameraPosition();
        double world = Projection.worldSize(camera.zoom, map.density());
        LatLng target = Projection.latLng(Projection.x(camera.target.longitude) + dx / world,
                Projection.y(camera.target.latitude) + dy / world);
        map.gestureMoved(CameraPosition.builder(camera).target(target).build());
    }
}
