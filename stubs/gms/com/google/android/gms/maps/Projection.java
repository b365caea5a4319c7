// Stand-in for play-services-maps' Projection (the served one needs the Google Play services app).
// A snapshot of the map's camera and size: Web Mercator between LatLng and screen pixels (north up; bearing and
// tilt are not applied), 256 dp for the whole world at zoom 0, the camera target at the centre of the padded area.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final double targetX;
    private final double targetY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.worldSize = worldSize(camera.zoom, density);
        this.width = width;
        this.height = height;
        this.centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        this.centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        this.targetX = x(camera.target.longitude);
        this.targetY = y(camera.target.latitude);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round((x(location.longitude) - targetX) * worldSize + centerX),
                (int) Math.round((y(location.latitude) - targetY) * worldSize + centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLng(targetX + (point.x - centerX) / worldSize, targetY + (point.y - centerY) / worldSize);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = LatLngBounds.builder().include(nearLeft).include(nearRight).include(farLeft)
                .include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** Longitude to the world's x, 0..1. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to the world's y, 0 (north) .. 1 (south). */
    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, x * 360.0 - 180.0);
    }
}
