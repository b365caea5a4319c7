package com.welroto.controller.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welroto.util.GoogleMapsMarkerUtils;

/**
 * Pairs a map Marker with a user id, the drawable resource last applied and a repeat counter.
 */
public class UserMarker {
	public long idUser;
	private int iconId;
	public Marker userMarker;
	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	private int repeatNumber;

	public UserMarker(long idUser, Marker marker) {
		this(idUser, marker, 0);
	}

	public UserMarker(long idUser, Marker marker, int repeatNumber) {
		this.idUser = idUser;
		this.userMarker = marker;
		this.repeatNumber = repeatNumber;
	}

	public static MarkerOptions createMarkerOptions(LatLng coords, int markerId, float direct,
			double coeficient, Context mApplication) {
		MarkerOptions markerOptions = setMarkerOptions(markerId, coeficient, mApplication);
		markerOptions.rotation(direct);
		markerOptions.position(coords);
		// A flat marker lies on the map, so its rotation is relative to map north rather than the
		// screen.
		markerOptions.flat(true);
		return markerOptions;
	}

	/**
	 * Not flat, and it takes an explicit anchor instead of the centre.
	 */
	public static MarkerOptions createMarkerOptions(LatLng coords, int markerId, float direct,
			float offsetX, float offsetY, double coeficient, Context mApplication) {
		MarkerOptions markerOptions = setMarkerOptions(markerId, offsetX, offsetY, coeficient,
				mApplication);
		markerOptions.rotation(direct);
		markerOptions.position(coords);
		return markerOptions;
	}

	public static MarkerOptions createMarkerOptions(LatLng coords, Bitmap warningIcon,
			float direct, float offsetX, float offsetY, double coeficient) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.anchor(offsetX, offsetY);
		markerOptions.infoWindowAnchor(0.5F, 0.5F);
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(GoogleMapsMarkerUtils.scaleBitmap(
				warningIcon, coeficient)));
		markerOptions.rotation(direct);
		markerOptions.position(coords);
		return markerOptions;
	}

	/**
	 * Anchors at the icon centre (0.5, 0.5).
	 */
	private static MarkerOptions setMarkerOptions(int markerId, double coeficient, Context context) {
		return setMarkerOptions(markerId, 0.5F, 0.5F,
				coeficient, context);
	}

	private static MarkerOptions setMarkerOptions(int markerId, float offsetX, float offsetY,
			double coeficient, Context mApplication) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.anchor(offsetX, offsetY);
		markerOptions.infoWindowAnchor(0.5F, 0.5F);

		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(GoogleMapsMarkerUtils.getScaledBitmap(
				mApplication, markerId, coeficient)));
		return markerOptions;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconResId(int markerIconId) {
		iconId = markerIconId;
	}

	/**
	 * check if generated marker equals to target
	 * 
	 * @param markerOnMap
	 * @return true if user marker equals to target
	 */
	public boolean isEquals(Marker markerOnMap) {
		if (userMarker == null || markerOnMap == null) {
			return false;
		} else {
			// Delegates to Marker.equals on the wrapped marker.
			return markerOnMap.equals(userMarker);
		}
	}

	/**
	 * move the marker if the latitude or the longitude of the old and new
	 * coordinates differ by more than 1e-6
	 * 
	 * @param markerNewCoords
	 * @param mapProjection
	 */
	public void startCustomMarkerInterpolate(LatLng markerNewCoords, Projection mapProjection) {
		if (userMarker == null || markerNewCoords == null)
			return;

		// Moves of 1e-6 degrees or less on both axes (about 0.1 m of latitude) are skipped, so no
		// animation starts.
		if (Math.abs(userMarker.getPosition().latitude - markerNewCoords.latitude) <= 1e-06
				&& Math.abs(userMarker.getPosition().longitude - markerNewCoords.longitude) <= 1e-06) {
			return;
		} else {
			setInterpolationMarkerMove(markerNewCoords, mapProjection);
		}
	}

	// moves the marker to the specified accurateCoordinates
	public void setNewPosition(LatLng accurateCoordinates) {
		// userMarker must be non-null.
		userMarker.setPosition(accurateCoordinates);
	}

	/**
	 * Animates over 300 ms by posting frames to a Handler bound to the calling thread's Looper, so
	 * call it on a Looper thread. An animation already running is not cancelled, and both keep
	 * posting frames.
	 */
	public void setInterpolationMarkerMove(LatLng endLatLng, Projection mapProjection) {
		final android.os.Handler handler = new android.os.Handler();
		long start = SystemClock.uptimeMillis();
		// animation length in ms. (1000 => 1sec)
		final long duration = 300;
		final Interpolator interpolator = new LinearInterpolator();
		// start position of the marker
		final LatLng startLatLng = mapProjection
				.fromScreenLocation(mapProjection.toScreenLocation(userMarker.getPosition()));
		// perform linear interpolation on each frame
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Per frame, t = elapsed / 300; at 150 ms t is 0.5, the midpoint of start and end.
				// Frames repeat every 16 ms until t reaches 1.
				if (endLatLng == null || startLatLng == null) {
					return;
				}
				// calculate elapsed animation time
				long elapsed = SystemClock.uptimeMillis() - start;

				// get output from interpolator; gets value between 0 and 1
				// on every frame.
				float t = interpolator.getInterpolation((float) elapsed
						/ duration);
				
				// calculate new LatLng with respect to current framed
				// animation time
				double lng = t * endLatLng.longitude + (1 - t)
						* startLatLng.longitude;
				double lat = t * endLatLng.latitude + (1 - t)
						* startLatLng.latitude;
				
				userMarker.setPosition(new LatLng(lat, lng));

				if (t < 1.0) {
					// Post again 16ms later.
					handler.postDelayed(this, 16);
				}
			}
		});
	}

	/**
	 * compare user new new coordinates to marker coordinates and return true if
	 * they not equal
	 * 
	 * @param markerCoords
	 * @return true if not equal
	 */
	public boolean isCoordinatesChanged(LatLng markerCoords) {
		// Exact comparison, unlike the 1e-6 tolerance in startCustomMarkerInterpolate. userMarker
		// must be non-null.
		return markerCoords.latitude != userMarker.getPosition().latitude
				|| markerCoords.longitude != userMarker.getPosition().longitude;
	}

	public void updateMarkerIcon(Bitmap icon, double coeficient) {
		userMarker.setIcon(BitmapDescriptorFactory.fromBitmap(GoogleMapsMarkerUtils
				.scaleBitmap(icon, coeficient)));
	}

	public void setMarkerTitle(String title) {
		userMarker.setTitle(title);
	}

	public int getRepeatNumber(){
		return repeatNumber;
	}
	
	public void setRepeatNumber(int number){
		repeatNumber = number;
	}
}
