// Stand-in for play-services-maps' CameraUpdateFactory (the served one needs the Google Play services app).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).target(target).build());
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).target(target).zoom(zoom).build());
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition())
                .zoom(map.getCameraPosition().zoom + amount).build());
    }

    /** Fits the bounds, with padding px on each side, into the map's padded area (the map must be laid out). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(map -> {
            int[] mapPadding = map.padding();
            if (map.width() == 0 || map.height() == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            return fit(map, bounds, map.width() - mapPadding[0] - mapPadding[2] - 2 * padding,
                    map.height() - mapPadding[1] - mapPadding[3] - 2 * padding);
        });
    }

    /** Fits the bounds, with padding px on each side, into a width x height box centred on the map. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width - 2 * padding, height - 2 * padding));
    }

    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height) {
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        double unit = Projection.worldSize(0, map.density());
        double scale = Math.min(Math.max(width, 1) / Math.max((east - west) * unit, 1e-9),
                Math.max(height, 1) / Math.max((south - north) * unit, 1e-9));
        float zoom = (float) (Math.log(scale) / Math.log(2));
        LatLng center = Projection.latLng((west + east) / 2 % 1.0, (north + south) / 2);
        // The current tilt and bearing are kept, while the library's newLatLngBounds gives a
        // bearing and tilt of 0.
        return CameraPosition.builder(map.getCameraPosition()).target(center).zoom(zoom).build();
    }
}
