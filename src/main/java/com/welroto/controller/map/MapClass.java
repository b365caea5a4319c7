package com.welroto.controller.map;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapClass extends BaseMapClass {

	public static final int STANDART_COEFFICENT = 1;

	public MapClass() {
		super(STANDART_COEFFICENT);
	}

	/**
	 * update existing markers or, if there are none, create new ones and draw them on the map
	 */
	@Override
	public void redrawAllMarkers(UsersOnMapWork usersToDraw, Context mApplication) {
		if (mApplication == null) {
			return;
		}
		if (markersArr.size() > 0) {
			// if markersArr elems - change elems params if not exist - create.
			moveOrAddClientsToMarkersArray(usersToDraw, mApplication);
			removeMarkersNonExistentClients(usersToDraw);
		} else {
			if (usersToDraw != null && usersToDraw.driversClientsList != null && googleMap != null) {
				for (int u = 0; u < usersToDraw.driversClientsList.size(); u++) {
					if (googleMap != null
							&& usersToDraw.driversClientsList.get(u).getUserCurrentLocation() != null) {
						int drawableRes = usersToDraw.getDrawableTypeForUsersArray(u);
						markersArr
								.add(new UserMarker(usersToDraw.driversClientsList.get(u).getId(),
										createMarker(usersToDraw.driversClientsList.get(u)
												.getUserCurrentLocation(), drawableRes, usersToDraw
												.driversClientsList.get(u).getBearing(),
												mApplication)));
						markersArr.get(markersArr.size() - 1).setIconResId(drawableRes);
						markersArr.get(markersArr.size() - 1).userMarker.setAnchor(0.5F, 1.0F);
					}
				}
			}
		}
	}

	/**
	 * check if map contains user marker if yes move otherwise creates
	 */
	@Override
	protected void moveOrAddClientsToMarkersArray(UsersOnMapWork newClientsArr, Context context) {
		for (int u = 0; u < newClientsArr.driversClientsList.size(); u++) {
			boolean userExists = false;
			for (int m = 0; !userExists && m < markersArr.size(); m++) {
				if (newClientsArr.driversClientsList.get(u).getId() == markersArr.get(m).idUser) {
					// if user exists in markers array - move it
					if (markersArr.get(m).userMarker != null) {
						userExists = true;
						int drawableRes = newClientsArr.getDrawableTypeForUsersArray(u);
						markersArr.get(m).setIconResId(drawableRes);
						markersArr.get(m).userMarker.setRotation(newClientsArr.driversClientsList
								.get(u).getBearing());
						markersArr
								.get(m)
								.startCustomMarkerInterpolate(
										newClientsArr.driversClientsList.get(u)
												.getUserCurrentLocation(),
										googleMap.getProjection());
					}
				}
			}
			// if user doesn't contains in markers arr - add him to it.
			if (!userExists && googleMap != null) {
				int drawableRes = newClientsArr.getDrawableTypeForUsersArray(u);
				
				markersArr
						.add(new UserMarker(newClientsArr.driversClientsList.get(u).getId(),
								createMarker(newClientsArr.driversClientsList.get(u)
										.getUserCurrentLocation(), drawableRes, newClientsArr
										.driversClientsList.get(u).getBearing(), context)));
				markersArr.get(markersArr.size() - 1).setIconResId(drawableRes);
				
			}
		}
	}

	@Override
	public boolean isAppUserMarker(Marker marker) {
		return userMarker != null && userMarker.isEquals(marker);
	}

	/**
	 * Match marker from markers array and returns matched marker's id
	 * 
	 * @return matched marker's user id or 0 if not found
	 */
	@Override
	public long getMarkerId(Marker m) {
		for (UserMarker marker : markersArr) {
			if (marker.isEquals(m)) {
				return marker.idUser;
			}
		}
		return 0;
	}

	public void setUserCurrentPosition(UsersOnMapWork usersToDraw, LatLng lonLat) {
		setUserCurrentPosition(usersToDraw, lonLat, null, 0);
	}

	/**
	 * Method verified that old marker is not null. If not null than draw marker
	 * by given arguments. If null - create new user Marker
	 */
	@Override
	public void setUserCurrentPosition(UsersOnMapWork usersToDraw, LatLng lonLat,Activity activity,float direction){
		if (userMarker == null) {
			if (googleMap != null) {
				int currentUseMarkerId = usersToDraw.getDrawableTypeForUserMarker();
				userMarker = new UserMarker(usersToDraw.getUserAppId(), createMarker(lonLat,
						currentUseMarkerId, direction, activity));
				userMarker.setIconResId(currentUseMarkerId);
			}
		} else {
			int currentUseMarkerId = usersToDraw.getDrawableTypeForUserMarker();
			userMarker.userMarker.setIcon(BitmapDescriptorFactory
					.fromResource(currentUseMarkerId));
			userMarker.setIconResId(currentUseMarkerId);
			userMarker.userMarker.setRotation(direction);
			userMarker.setInterpolationMarkerMove(lonLat, googleMap.getProjection());
		}
	}

	/**
	 * check if user has contains in markers array
	 */
	@Override
	protected boolean isUserInMarkerArray(UsersOnMapWork usersToDraw, int u, UserMarker m) {
		if (usersToDraw.driversClientsList.get(u).getId() == m.idUser) {
			return true;
		}
		return false;
	}
	
}
