/*
 * Tracks a driver along a route held as a Trip's coordinate list. checkRouteLost finds how far
 * along the route the current position is. It then tells the NavigatorInterface whether the driver
 * is off the route, at the last point or at an intermediate point, trimming the passed points in
 * that last case. The class also receives answers to route requests, parses them and hands the
 * first route to the interface. setNavigator must be called before either path runs.
 */
package com.welroto.controller.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.Trip;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;

import java.util.List;

public class NavigatorDriver implements RequestBuilder.RequestBuilderInterface {
	/**
	 * Read through moveCamera and changed only through setFollowUser.
	 */
	private boolean followUser = false;
	NavigatorInterface navigatorInterface;
	Trip routeToTarget;

	public boolean moveCamera() {
		return followUser;
	}

	public void setFollowUser(boolean followUser) {
		this.followUser = followUser;
	}

	public void setNavigator(NavigatorInterface navigatorInterface) {
		this.navigatorInterface = navigatorInterface;
	}


	public void checkRouteLost(Trip toTarget, Location userCurrentPosition) {
		// Stored before searching because findNearestPoint and checkArray read the field, not the
		// parameter.
		routeToTarget = toTarget;
		int nearestPoint = findNearestPoint(userCurrentPosition);
		// -1 means no route point lies within the search radii, which is treated as being off the
		// route.
		if (nearestPoint == -1) {
			navigatorInterface.onUpdateWayPoints();
		} else if (nearestPoint == routeToTarget.getCoordinatesList().size() - 1) {
			navigatorInterface.achiveEndOfTrip();
		} else if (nearestPoint < routeToTarget.getCoordinatesList().size()) {
			// Drops the points before the nearest one; for example, with 10 points and
			// nearestPoint 4, points 4..9 remain and point 4 is passed as the start of the stage.
			toTarget.setCoordinatesList(toTarget.getCoordinatesList().subList(
					nearestPoint, toTarget.getCoordinatesList().size()));
			navigatorInterface.showNewRouteStage(toTarget, toTarget
					.getCoordinatesList().get(0));
		}
	}

	@Override
	public void onAnswerGetSucceeded(String answer, RequestTypes type) {
		// Only the first parsed route is kept; an empty answer or an empty parse result leaves the
		// current route unchanged.
		if (!answer.isEmpty()) {
			List<Trip> routes = new ParserJsonIglow().parseRoutes(answer);
			if (!routes.isEmpty()) {
				routeToTarget = routes.get(0);
				navigatorInterface.onGetNewRoute(routeToTarget);
			}
		}
	}

	@Override
	public void onAnswerGetFailed(RequestTypes type, int errorStatus) {

	}

	@Override
	public void onRequestSendStarted(RequestTypes type) {

	}

	/**
	 * First tests only point 0 against 200 m. If that passes, it rechecks the first five points
	 * (or all of a shorter route) within 8 m or 7 m, which can reset the result to -1. On -1 it
	 * falls back to scanning every point within 60 m. Example: 10 points, user 150 m from point 0,
	 * none of points 0..4 within 8 m and point 3 at 40 m: the fallback returns 3.
	 */
	private int findNearestPoint(Location userLocation) {
		int nearestPoint = -1;

		int getNearestPointIterator = 1;
		float firstCicleGetNearestPointEps = 200;
		nearestPoint = checkArray(userLocation, getNearestPointIterator,
				firstCicleGetNearestPointEps);

		if (nearestPoint != -1 && routeToTarget != null
				&& routeToTarget.getCoordinatesList() != null) {
			if (routeToTarget.getCoordinatesList().size() > 5) {
				nearestPoint = checkArray(userLocation, 5, 8);// check first 5 positions
			} else {
				nearestPoint = checkArray(userLocation, routeToTarget
						.getCoordinatesList().size(), 7);
			}
		}
		if (nearestPoint == -1 && routeToTarget != null
				&& routeToTarget.getCoordinatesList() != null) {
			float secondCicleGetNearestPointEps = 60;
			getNearestPointIterator = routeToTarget.getCoordinatesList().size();
			nearestPoint = checkArray(userLocation, getNearestPointIterator,
					secondCicleGetNearestPointEps);
		}
		if (nearestPoint != -1 && routeToTarget != null
				&& routeToTarget.getCoordinatesList() != null) {
			int returnVal = nearestPoint;
			// Moves forward while the next point is strictly closer; for example, distances of 40,
			// 30 and 35 m to points 3, 4 and 5 return 4.
			while (nearestPoint < routeToTarget.getCoordinatesList().size() - 1) {
				float previousDist = countDistance(userLocation,
						routeToTarget.getCoordinatesList().get(nearestPoint));
				if (previousDist > countDistance(userLocation, routeToTarget
						.getCoordinatesList().get(nearestPoint + 1))) {
					returnVal = nearestPoint + 1;
					nearestPoint++;
				} else {
					break;
				}
			}
			return returnVal;
		}
		return nearestPoint;
	}

	/**
	 * Returns the first index within eps, not the closest one; length must not exceed the size of
	 * the list.
	 */
	private int checkArray(Location userLocation, int length, float eps) {
		if (routeToTarget != null && routeToTarget.getCoordinatesList() != null) {
			for (int r = 0; r < length; r++) {
				if (countDistance(userLocation, routeToTarget
						.getCoordinatesList().get(r)) < eps) {
					return r;
				}
			}
		}
		return -1;
	}

	/**
	 * Distance in metres from the route point to the user, computed by Location.distanceTo.
	 */
	private float countDistance(Location userLocation, LatLng markersLocation) {
		Location passager = new Location("пассажир");
		passager.setLatitude(markersLocation.latitude);
		passager.setLongitude(markersLocation.longitude);

		return passager.distanceTo(userLocation);
	}

	public interface NavigatorInterface {
		void onGetNewRoute(Trip toTarget);

		void achiveEndOfTrip();

		void showNewRouteStage(Trip nearestRouteToDraw,
							   LatLng secondPositionInRoute);

		void onUpdateWayPoints();
	}

}
