/*
 * Abstract base for map screens. It holds the GoogleMap, other users' markers and the app user's
 * own marker, and sizes marker icons as coefficient times a zoom factor. Subclasses decide how
 * users are drawn and matched to markers; removeMarkersNonExistentClients relies on their
 * isUserInMarkerArray to drop stale markers. The map must be set through updateMap before any
 * createMarker call, because those use googleMap directly. The camera helpers and scaling do
 * nothing while the map is null.
 */
package com.welroto.controller.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.welroto.util.GoogleMapsMarkerUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the map and the users' markers on it; marker icons are scaled with the camera zoom.
 */
public abstract class BaseMapClass {

	/**
	 * Camera zoom at which icons reach full size, a factor of 1.0.
	 */
	private static final float FULL_SIZE_ZOOM = 16f;

	public GoogleMap googleMap;
	public ArrayList<UserMarker> markersArr = new ArrayList<>();
	public UserMarker userMarker;
	/**
	 * Base icon scale multiplied into every zoom factor; fixed for the instance.
	 */
	protected final double coefficient;

	public BaseMapClass(double coefficient) {
		this.coefficient = coefficient;
	}

	public abstract void redrawAllMarkers(UsersOnMapWork usersToDraw, Context context);

	protected abstract void moveOrAddClientsToMarkersArray(UsersOnMapWork newClientsArr, Context context);

	public abstract boolean isAppUserMarker(Marker marker);

	public abstract long getMarkerId(Marker marker);

	public abstract void setUserCurrentPosition(UsersOnMapWork usersToDraw, LatLng lonLat, Activity activity, float direction);

	protected abstract boolean isUserInMarkerArray(UsersOnMapWork usersToDraw, int u, UserMarker m);

	/**
	 * Swaps in the map and resizes the existing markers at its current zoom.
	 */
	public void updateMap(GoogleMap map, Context context) {
		googleMap = map;
		scaleAllMarkers(context);
	}

	/**
	 * Divides zoom by 16 and clamps to [0.4, 1.0]. Zoom 8 gives 0.5, zoom 4 would give 0.25 and is
	 * raised to 0.4, and zoom 18 is capped at 1.0.
	 */
	private static double zoomScale(float zoom) {
		return Math.max(0.4, Math.min(1.0, zoom / FULL_SIZE_ZOOM));
	}

	/** Icon scale for the current camera zoom. */
	protected double getMarkerScale() {
		// Without a map the full-size zoom is assumed, so the scale equals the coefficient.
		float zoom = googleMap != null ? googleMap.getCameraPosition().zoom : FULL_SIZE_ZOOM;
		return coefficient * zoomScale(zoom);
	}

	/**
	 * Uses the camera's current zoom for the icon size.
	 */
	public Marker createMarker(LatLng coords, int markerId, float direction, Context context) {
		return googleMap.addMarker(UserMarker.createMarkerOptions(coords, markerId, direction, getMarkerScale(), context));
	}

	/**
	 * Sizes by the given zoom instead of the camera's and sets no rotation.
	 */
	public Marker createMarker(LatLng coords, int markerId, float anchorU, float anchorV, int zoom, Context context) {
		return googleMap.addMarker(UserMarker.createMarkerOptions(coords, markerId, 0f, anchorU, anchorV,
				coefficient * zoomScale(zoom), context));
	}

	/**
	 * Same as the overload above, but with a ready bitmap instead of an icon id.
	 */
	public Marker createMarker(LatLng coords, Bitmap icon, float anchorU, float anchorV, int zoom) {
		return googleMap.addMarker(UserMarker.createMarkerOptions(coords, icon, 0f, anchorU, anchorV,
				coefficient * zoomScale(zoom)));
	}

	/** Redraws every marker's icon at the size for the current zoom. */
	public void scaleAllMarkers(Context context) {
		// Without a map there is no zoom to size against, and without a context the icons cannot
		// be loaded.
		if (googleMap == null || context == null) {
			return;
		}
		double scale = getMarkerScale();
		for (UserMarker marker : markersArr) {
			scaleMarker(marker, scale, context);
		}
		// The own marker is resized as well; scaleMarker accepts null.
		scaleMarker(userMarker, scale, context);
	}

	private static void scaleMarker(UserMarker marker, double scale, Context context) {
		// Skipped when the marker is not on the map yet or has no icon id (0).
		if (marker != null && marker.userMarker != null && marker.getIconId() != 0) {
			marker.userMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
					GoogleMapsMarkerUtils.getScaledBitmap(context, marker.getIconId(), scale)));
		}
	}

	/** Removes the markers of users who are no longer in the list. */
	protected void removeMarkersNonExistentClients(UsersOnMapWork usersToDraw) {
		Iterator<UserMarker> iterator = markersArr.iterator();
		while (iterator.hasNext()) {
			UserMarker marker = iterator.next();
			boolean exists = false;
			// The loop stops at the first match. A null list leaves exists false, so every marker
			// is removed.
			for (int u = 0; usersToDraw != null && usersToDraw.driversClientsList != null
					&& !exists && u < usersToDraw.driversClientsList.size(); u++) {
				exists = isUserInMarkerArray(usersToDraw, u, marker);
			}
			if (!exists) {
				if (marker.userMarker != null) {
					// Takes the marker off the map before dropping it from the list.
					marker.userMarker.remove();
				}
				// Iterator.remove keeps the loop valid while deleting from markersArr.
				iterator.remove();
			}
		}
	}

	public void moveCameraToPos(LatLng position, float zoom, float bearing) {
		if (googleMap != null && position != null) {
			// Jumps without animation, with tilt fixed at 0.
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
					new CameraPosition(position, zoom, 0f, bearing)));
		}
	}

	public void moveCameraToPos(CameraPosition position) {
		if (googleMap != null && position != null) {
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
		}
	}

	public void zoomInCamera() {
		if (googleMap != null) {
			googleMap.animateCamera(CameraUpdateFactory.zoomIn());
		}
	}

	public void zoomOutCamera() {
		if (googleMap != null) {
			googleMap.animateCamera(CameraUpdateFactory.zoomOut());
		}
	}

	public void animateCameraToUserLocation() {
		if (googleMap != null) {
			// Keeps the current zoom and resets the bearing to 0.
			animateCameraToUserLocation(googleMap.getCameraPosition().zoom, 0);
		}
	}

	public void animateCameraToUserLocation(float zoom, float bearing) {
		// Needs the own marker on the map, because its position is the target.
		if (googleMap != null && userMarker != null && userMarker.userMarker != null) {
			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
					new CameraPosition(userMarker.userMarker.getPosition(), zoom, 0f, bearing)));
		}
	}
}
