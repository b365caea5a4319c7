/*
 * Follows a trip with an already chosen driver through its stages as the server moves it on. The
 * order and the choice are made before NavigationActivity launches, so the home screen opens on
 * TripFragment. Each server step (arrive, start, finish) is followed by a wait for the panel that
 * stage shows. The shown helper treats a missing view as not shown, and pins reads marker titles
 * from the trip's map. The test ends once EndTripActivity has been requested and the trip screen
 * has closed.
 */
package com.welroto.features.trip.presentation;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.endtrip.presentation.EndTripActivity;
import com.welroto.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The trip with the chosen driver followed: he is coming, has arrived, takes the customer on board, finishes. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    @Test
    public void tripFollowedFromChosenOfferToDone() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110003", "Iryna");
        // orderWithDriver leaves the order with Taras already chosen, so no search is needed.
        long order = StandIn.orderWithDriver(token, StandIn.WAY, "Taras", 50.452, 30.52).order;

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        // The wait covers the trip screen, the exclusive timer panel and a filled driver name
        // together, because each may appear at a different moment.
        StandIn.idleWithServicesUntil(() -> StandIn.main(home) instanceof TripFragment && shown(home, R.id.vg_trip_timer_exclusive_panel)
                && ((TextView) home.findViewById(R.id.tv_trip_driver_name)).length() > 0);
        assertTrue(String.valueOf(StandIn.main(home)), StandIn.main(home) instanceof TripFragment);
        assertEquals("Taras", ((TextView) home.findViewById(R.id.tv_trip_driver_name)).getText().toString());
        assertTrue(shown(home, R.id.vg_trip_timer_exclusive_panel));

        // StandIn.map returns the GoogleMap behind the trip's map view so its markers can be read.
        GoogleMap map = StandIn.map(home.findViewById(R.id.map_trip));
        server.driverArrive(order);
        // Arrival should both switch to the waiting timer panel and place a marker titled
        // "Khreshchatyk 1".
        StandIn.idleWithServicesUntil(() -> shown(home, R.id.vg_trip_waiting_timer_panel) && pins(map).contains("Khreshchatyk 1"));
        assertTrue("waiting for the customer", shown(home, R.id.vg_trip_waiting_timer_panel));
        assertTrue("the pickup's pin on the map", pins(map).contains("Khreshchatyk 1"));

        server.driverStart(order);
        // Starting the ride shows the trace panel with the trip's figures.
        StandIn.idleWithServicesUntil(() -> shown(home, R.id.vg_trip_trace_info));
        assertTrue("on board: the trip's figures", shown(home, R.id.vg_trip_trace_info));

        server.driverFinish(order);
        // The summary's start is checked right after driverFinish, before any idling, so the
        // request must already be recorded by then.
        assertTrue("the trip's summary opens", StandIn.started(home, EndTripActivity.class) != null);
        // The trip screen then leaves the home screen; the wait ends once the main fragment is no
        // longer TripFragment.
        StandIn.idleWithServicesUntil(() -> !(StandIn.main(home) instanceof TripFragment));
        assertFalse("the trip closed on the home screen", StandIn.main(home) instanceof TripFragment);
    }

    /** The titles of the map's markers. */
    private static List<String> pins(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        // Titles are collected in map order and may include null for markers that have no title.
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    private static boolean shown(NavigationActivity home, int id) {
        View v = home.findViewById(id);
        // A view that is missing or not VISIBLE counts as not shown, so the waits can call this
        // before the panel exists.
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
