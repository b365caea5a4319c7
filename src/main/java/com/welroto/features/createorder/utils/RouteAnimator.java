/*
 * Draws a route polyline and reveals it point by point over one second with a ValueAnimator. Each
 * call first removes the previous route and animation, so an instance shows one route at a time.
 */
package com.welroto.features.createorder.utils;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * Draws the order's route on the map, growing it from the departure to the destination.
 */
public class RouteAnimator {

    private static final long ANIMATION_DURATION_MS = 1000;
    private static final float ROUTE_WIDTH = 10f;

    private Polyline mRoute;
    private ValueAnimator mAnimator;

    public void animateRoute(GoogleMap googleMap, List<LatLng> route) {
        // Clearing first means a null or empty route also removes the old one.
        removeRoute();
        if (googleMap == null || route == null || route.isEmpty()) {
            return;
        }

        // Starts with only the first point; the animator adds the rest.
        mRoute = googleMap.addPolyline(new PolylineOptions()
                .add(route.get(0))
                .color(Color.BLACK)
                .width(ROUTE_WIDTH));

        // Captured locally, so the listener never reads mRoute, which removeRoute sets to null.
        final Polyline polyline = mRoute;
        // Counts from 1 to route.size(). For a 10-point route, the value 5 shows subList(0, 5),
        // the first half; a one-point route stays at 1.
        mAnimator = ValueAnimator.ofInt(1, route.size());
        mAnimator.setDuration(ANIMATION_DURATION_MS);
        mAnimator.addUpdateListener(animation ->
                polyline.setPoints(route.subList(0, (int) animation.getAnimatedValue())));
        mAnimator.start();
    }

    public void removeRoute() {
        if (mAnimator != null) {
            // Cancelled before the line is removed, so no update reaches a removed polyline.
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mRoute != null) {
            mRoute.remove();
            mRoute = null;
        }
    }
}
