/*
 * Builds latitude/longitude boxes around a point or around existing bounds, and tests whether one
 * location falls inside a tiny box around another. Kilometres become degrees through one fixed
 * factor. The same degree shift is applied to latitude and to longitude, so the boxes are square
 * in degrees, not in kilometres.
 */
package com.welroto.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.controller.map.WrapRadiusController;

public class MapUtils {

    /**
     * Kilometres per degree of latitude; dividing a distance by it gives a degree shift, which is
     * also used unchanged for longitude.
     */
    private static final double KM0_PER_LATITUDE_UNIT= 110.574d;
    private static final double HALF_MARKER_HEIGHT_ZOOM = 0.0001d;

    public static VisibleRegion visibleRegionAround(int kilometers, LatLng centre){
        // Example: 5 km gives 5 / 110.574 ≈ 0.0452 degrees, added to and subtracted from both
        // coordinates of the centre.
        double shift = (double)kilometers/KM0_PER_LATITUDE_UNIT;
        LatLng nearLeft = new LatLng(centre.latitude-shift, centre.longitude-shift);
        LatLng nearRight = new LatLng(centre.latitude-shift, centre.longitude+shift);
        LatLng farLeft = new LatLng(centre.latitude+shift, centre.longitude-shift);
        LatLng farRight = new LatLng(centre.latitude+shift, centre.longitude+shift);
        LatLngBounds latLngBounds = new LatLngBounds(nearLeft, farRight); // counts from left bottom to right top
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    /**
     * Returns true if the second location is missing or lies outside a small area
     * (HALF_MARKER_HEIGHT_ZOOM around) the first one; false if the first location is missing.
     */
    public static boolean isOutsideSmallArea(Location location1, Location location2){
        // Checked before location1, so a null second location counts as outside even when the
        // first is also null.
        if(location2 == null){
            return true;
        }
        if(location1 != null){
            LatLng is = new LatLng(location1.getLatitude(), location1.getLongitude());
            LatLng west = new LatLng(is.latitude - HALF_MARKER_HEIGHT_ZOOM, is.longitude - HALF_MARKER_HEIGHT_ZOOM);
            LatLng east = new LatLng(is.latitude + HALF_MARKER_HEIGHT_ZOOM, is.longitude + HALF_MARKER_HEIGHT_ZOOM);
            // The box spans ±0.0001 degrees on each axis around location1, and the result is the
            // negation of its contains test.
            return !new LatLngBounds(west, east).contains(new LatLng(location2.getLatitude(), location2.getLongitude()));
        }
        return false;
    }

    public static LatLngBounds expandBounds(LatLngBounds streetBounds) {
        // Half of the wrap radius pads each side; for example, an 8 km radius gives 4 / 110.574 ≈
        // 0.0362 degrees added beyond both corners.
        double k = WrapRadiusController.getInstance().getKilometreValue() / 2;
        double shift = k / KM0_PER_LATITUDE_UNIT;
        LatLng nearLeft = new LatLng(streetBounds.southwest.latitude - shift, streetBounds.southwest.longitude - shift);
        LatLng farRight = new LatLng(streetBounds.northeast.latitude + shift, streetBounds.northeast.longitude + shift);
        return new LatLngBounds(nearLeft, farRight);
    }
}
