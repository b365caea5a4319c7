/*
 * Removes a stop from a running trip through the UI and checks the waypoints the server stores.
 * The order has three points: a start and two stops. Once TripFragment shows the driver, the
 * change-points entry must be visible and its confirmation dialog is accepted.
 * ChangeTripPointsFragment must then list two points. The test taps the delete icon on the Lavra
 * row and presses the change button once it is enabled. It then polls the server until two
 * waypoints remain, with Podil second. way and changePoints re-read the server and the fragment
 * tree on every call.
 */
package com.welroto.features.changetrippoints.presentation;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.trip.presentation.TripFragment;
import com.welroto.ui.activity.NavigationActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** During the trip a stop is taken out of the way; the order's new points are at the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTripPointsTest {
    @Test
    public void tripStopRemoved() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110005", "Olha");
        // The addresses given in this JSON are the names later matched in the list rows and in the
        // server's waypoints.
        long order = StandIn.orderWithDriver(token, "{\"points\":[{\"address\":\"Khreshchatyk 1\",\"latitude\":50.4501,\"longitude\":30.5234},"
                + "{\"address\":\"Lavra\",\"latitude\":50.4347,\"longitude\":30.5572},"
                + "{\"address\":\"Podil\",\"latitude\":50.4651,\"longitude\":30.5166}]}", "Taras", 50.452, 30.52).order;

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.idleWithServicesUntil(() -> StandIn.trip(home) != null // the order's info is in
                && ((TextView) StandIn.trip(home).getView().findViewById(R.id.tv_trip_driver_name)).length() > 0);
        View shown = StandIn.trip(home).getView().findViewById(R.id.tvChangePoints);
        assertTrue(shown.isShown()); // the order's options allow changing its points
        shown.performClick();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Holds the list found inside the wait lambda, which cannot assign a local.
        RecyclerView[] points = new RecyclerView[1];
        StandIn.idleWithServicesUntil(() -> changePoints(home) != null && changePoints(home).getView() != null
                && (points[0] = changePoints(home).getView().findViewById(R.id.rvPoints)).getAdapter() != null
                && points[0].getAdapter().getItemCount() == 2); // the stops still ahead
        points[0].measure(0, 0);
        points[0].layout(0, 0, 1000, 2000);
        View stop = null;
        // The collected names become the assertion message, so a missing Lavra row reports which
        // rows were shown.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < points[0].getChildCount(); i++) {
            String name = ((TextView) points[0].getChildAt(i).findViewById(R.id.tvPointName)).getText().toString();
            names.append(name).append(';');
            if (name.equals("Lavra")) stop = points[0].getChildAt(i);
        }
        assertTrue(names.toString(), stop != null);
        stop.findViewById(R.id.ivDeleteStop).performClick();
        View change = changePoints(home).getView().findViewById(R.id.btnChangePoints);
        StandIn.idleUntil(change::isEnabled); // the points differ from the order's once the stop is out
        change.performClick();

        // Removing Lavra from [Khreshchatyk 1, Lavra, Podil] leaves two entries with Podil at
        // index 1; that check shows the chosen stop was dropped, not the last one.
        StandIn.idleWithServicesUntil(() -> way(server, token, order).length() == 2);
        JSONArray way = way(server, token, order);
        assertEquals(2, way.length());
        assertEquals("Podil", way.getJSONObject(1).getString("address"));
    }

    /**
     * Reads the order's waypoints from the backend afresh on each call.
     */
    private static JSONArray way(StandInServer server, String token, long order) {
        return server.backend.handle("customer/request", StandIn.q("customer.token", token, "id_request", "" + order), null)
                .optJSONObject("request").optJSONArray("waypoints");
    }

    /**
     * Returns null until TripFragment exists and holds a ChangeTripPointsFragment child, so the
     * wait keeps polling.
     */
    private static ChangeTripPointsFragment changePoints(NavigationActivity home) {
        TripFragment trip = StandIn.trip(home);
        if (trip == null) return null;
        for (Fragment f : trip.getChildFragmentManager().getFragments()) if (f instanceof ChangeTripPointsFragment) return (ChangeTripPointsFragment) f;
        return null;
    }
}
