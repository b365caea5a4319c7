package com.welroto.features.trip.presentation;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.endtrip.presentation.EndTripActivity;
import com.welroto.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the trip with the chosen driver followed: he is coming, has arrived, takes the customer on board, finishes. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    @Test
    public void tripFollowedFromChosenOfferToDone() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110003", "Iryna");
        long order = server.backend.handle("customer/request", q("customer.token", token, "request.way",
                "{\"points\":[{\"address\":\"Khreshchatyk 1\",\"latitude\":50.4501,\"longitude\":30.5234},"
                        + "{\"address\":\"Podil\",\"latitude\":50.4651,\"longitude\":30.5166}]}"), null)
                .getJSONObject("request").getLong("id");
        long driver = server.addDriver("Taras", 50.452, 30.52);
        server.driverRespond(order, driver, 0);
        server.backend.handle("customer/response", q("customer.token", token, "exclusive", "" + driver, "id_request", "" + order), null);

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.idleWithServicesUntil(() -> main(home) instanceof TripFragment && shown(home, R.id.vg_trip_timer_exclusive_panel)
                && ((TextView) home.findViewById(R.id.tv_trip_driver_name)).length() > 0);
        assertTrue(String.valueOf(main(home)), main(home) instanceof TripFragment);
        assertEquals("Taras", ((TextView) home.findViewById(R.id.tv_trip_driver_name)).getText().toString());
        assertTrue(shown(home, R.id.vg_trip_timer_exclusive_panel));

        server.driverArrive(order);
        StandIn.idleWithServicesUntil(() -> shown(home, R.id.vg_trip_waiting_timer_panel));
        assertTrue("waiting for the customer", shown(home, R.id.vg_trip_waiting_timer_panel));

        server.driverStart(order);
        StandIn.idleWithServicesUntil(() -> shown(home, R.id.vg_trip_trace_info));
        assertTrue("on board: the trip's figures", shown(home, R.id.vg_trip_trace_info));

        server.driverFinish(order);
        Intent[] end = new Intent[1];
        StandIn.idleWithServicesUntil(() -> {
            for (Intent i; end[0] == null && (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(EndTripActivity.class.getName())) end[0] = i;
            }
            return end[0] != null;
        });
        assertTrue("the trip's summary opens", end[0] != null);
    }

    private static boolean shown(NavigationActivity home, int id) {
        View v = home.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private static Fragment main(NavigationActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frgm_content_main_activity);
    }

    private static Map<String, String> q(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
