/*
 * Builds the home map scenario and offers helpers that ChooseAddressTest also calls. at grants
 * location permissions and sets the last known GPS and network fixes; located then feeds a fix to
 * the running fragment. pickup and places read the order form through the presenter, and cars
 * reads marker latitudes from the GoogleMap. The test adds two drivers and waits for the pickup
 * name and both markers. It then moves one driver and waits until his marker reaches the new
 * latitude.
 */
package com.welroto.features.createorder.presentation;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user at Maidan opens the app: the map centres on him, shows the cars around (and their moves) and the pickup address. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {
    /** The running home screen learns the device's position. */
    public static void located(CreateOrderFragment home, Location here) {
        // The fix goes to the LocationManager of the fragment's context; requireContext throws if
        // the fragment is not attached.
        shadowOf((LocationManager) home.requireContext().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The device at this place, with location allowed. */
    public static Location at(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the fixes are set, so any check made before reading the
        // last known location finds them allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix carries the current clock time, so it does not read as stale to code that looks
        // at its age.
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The same fix is set for both providers, so either provider the app asks returns this
        // place.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        return here;
    }

    /**
     * Returns the first CreateOrderFragment in the activity's list; on failure the message lists
     * the fragments that were there instead.
     */
    public static CreateOrderFragment home(NavigationActivity navigation) {
        for (Fragment f : navigation.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateOrderFragment) return (CreateOrderFragment) f;
        }
        throw new AssertionError("no CreateOrderFragment in " + navigation.getSupportFragmentManager().getFragments());
    }

    /** The fragment's map, once its MapView hands it out. */
    public static GoogleMap map(CreateOrderFragment home) throws InterruptedException {
        return StandIn.map(home.getView().findViewById(R.id.mapView));
    }

    /** The pickup place the order would start from (found for my position), or "" while there is none. */
    public static String pickup(CreateOrderFragment home) {
        try {
            // Any RuntimeException along the presenter's form, such as an empty points list or a
            // form not yet set, becomes "", the value the waits poll against.
            return ((com.welroto.features.createorder.presentation.states.CreateOrderOwner) home.mPresenter).getOrderFormData().getPoints().get(0).getName();
        } catch (RuntimeException none) {
            return "";
        }
    }

    /** The names of the order's places, as "[from, to]". */
    public static String places(CreateOrderFragment home) {
        java.util.List<String> names = new java.util.ArrayList<>();
        try {
            // Same path as pickup; an exception midway keeps the names gathered so far, so while
            // the form fills the result can be "[]" or partial.
            for (com.welroto.modules.core.features.orderform.PlaceInfo p : ((com.welroto.features.createorder.presentation.states.CreateOrderOwner) home.mPresenter).getOrderFormData().getPoints()) names.add(p.getName());
        } catch (RuntimeException none) {
        }
        return names.toString();
    }

    /** The latitudes of the map's markers, sorted. */
    static java.util.Set<String> cars(GoogleMap map) {
        // A TreeSet sorts and dedupes, so two cars at one latitude would count once. Locale.ROOT
        // and four decimals give, for example, 50.451 as "50.4510" under any default locale.
        java.util.Set<String> at = new java.util.TreeSet<>();
        for (com.google.android.gms.maps.model.Marker m : map.getMarkers()) at.add(String.format(java.util.Locale.ROOT, "%.4f", m.getPosition().latitude));
        return at;
    }

    @Test
    public void homeMapShowsMyPositionCarsAroundAndThePickupAddress() throws Exception {
        StandInServer server = StandIn.use();
        StandIn.logIn("380501110004", "Olena");
        Location here = at(50.4501, 30.5234);
        long petro = server.addDriver("Petro", 50.4510, 30.5240);
        server.addDriver("Ivan", 50.4490, 30.5220);
        CreateOrderFragment home = home(StandIn.launch(NavigationActivity.class));
        located(home, here);
        GoogleMap map = map(home);
        // The assertion below expects exactly the two cars' latitudes, so the user's own position
        // at 50.4501 is not among the markers counted.
        StandIn.idleWithServicesUntil(() -> pickup(home).contains("Maidan") && cars(map).size() == 2);

        // The 0.001 tolerance accepts a camera centred near 50.4501 without an exact match.
        assertEquals(50.4501, map.getCameraPosition().target.latitude, 0.001);
        assertEquals("Maidan Nezalezhnosti", pickup(home));
        assertEquals("[50.4490, 50.4510]", cars(map).toString());

        server.driverMoveTo(petro, 50.4530, 30.5240); // due north: only his latitude changes
        StandIn.idleWithServicesUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); // the marker's slide
            return cars(map).contains("50.4530");
        });
        // 50.4510 must be gone and 50.4530 present, so the existing marker moved rather than a
        // second one appearing.
        assertEquals("[50.4490, 50.4530]", cars(map).toString());
    }
}
