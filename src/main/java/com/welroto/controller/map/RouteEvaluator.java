package com.welroto.controller.map;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

/**
 * Evaluate between two points by a fraction between 0 and 1.0 where 0 is the origin and
 * 1.0 is the destination.
 */
public class RouteEvaluator implements TypeEvaluator<LatLng> {

    /**
     * Linear in degrees on both axes, with no wrap at 180 longitude. Fraction 0.5 from (10, 20) to
     * (20, 40) gives (15, 30).
     */
    @Override
	public LatLng evaluate(float fraction, LatLng startValue,
			LatLng endValue) {
		double startLat = startValue.latitude;
		double endLat = endValue.latitude;
		double latitudeDifference = endLat - startLat;

		double startLong = startValue.longitude;
		double endLong = endValue.longitude;
		double longitudeDifference = endLong - startLong;

		LatLng fractionLatLng = new LatLng(startLat
				+ fraction * latitudeDifference, startLong + fraction
				* longitudeDifference);

		return fractionLatLng;
	}

}
