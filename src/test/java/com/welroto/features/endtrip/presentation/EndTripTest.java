/*
 * Checks the summary shown for a trip that StandInServer started and finished before the app
 * launched, then two actions taken from it. The shared helper finishedWhileAway drives the server
 * through start, clock advance and finish, launches NavigationActivity, and builds the
 * EndTripActivity that the launch asked for. The test compares the shown name and price with the
 * server's finished request. It then makes the driver a favourite and sends feedback with the
 * first reason ticked. Each action is confirmed by polling the server's own lists rather than the
 * screen.
 */
package com.welroto.features.endtrip.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.NavigationActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A trip finished while the app was away is summed up on the next start; the driver made a favourite, then feedback. */
@RunWith(RobolectricTestRunner.class)
public class EndTripTest {
    @Test
    public void finishedTripIsSummedUpThenDriverFavouredAndFeedbackSent() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501112233", "Ivan");
        SharedPreferencesWork.getInstance().setLastTripRequestId(0); // an earlier start found no finished trip
        // Only the order id is needed here; the driver's id from the returned Ordered goes unused.
        long order = StandIn.orderWithDriver(token, StandIn.WAY, "Taras", 50.452, 30.52).order;
        // The clock moves on by 300 seconds between start and finish, so the trip has a duration
        // behind its price.
        EndTripActivity end = finishedWhileAway(server, order, 300);
        TextView name = end.findViewById(R.id.tvEndTripName), price = end.findViewById(R.id.tv_end_trip_cost);
        assertEquals("Taras", name.getText().toString());
        // The expected price is taken from the server's finished request (done=1), not hard-coded,
        // so the check follows whatever price the server computes.
        String expected = server.backend.handle("customer/request", StandIn.q("customer.token", token, "done", "1"), null)
                .getJSONObject("request").getJSONObject("trip").get("price").toString();
        // The shown text only has to begin with the server's price, so anything printed after the
        // number does not fail the check.
        assertTrue(price.getText() + " vs " + expected, price.getText().toString().startsWith(expected));
        assertFalse(end.findViewById(R.id.tv_end_trip_paid_waiting_label).isShown()); // no paid waiting on this trip

        end.findViewById(R.id.tv_end_trip_favourite).performClick();
        // The favourite is added through a server call, so the test polls the server's favourite
        // list until it holds one driver.
        StandIn.idleWithServicesUntil(() -> myDrivers(server, token).length() == 1);
        assertEquals(1, myDrivers(server, token).length());

        end.findViewById(R.id.tv_end_trip_feedback).performClick();
        StandIn.idleWithServicesUntil(() -> end.findViewById(R.id.rv_leave_feedback_reasons) != null);
        RecyclerView reasons = end.findViewById(R.id.rv_leave_feedback_reasons);
        // The reasons list is laid out so its first row exists as a child view to click.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        // Ticking the first row is expected to send reason 1, as the feedback assertion below
        // spells out.
        reasons.getChildAt(0).findViewById(R.id.ckb_leave_feedback_reason_item).performClick();
        ((EditText) end.findViewById(R.id.et_leave_feedback_comment)).setText("Clean car, kind driver");
        end.findViewById(R.id.btn_leave_feedback_send).performClick();
        StandIn.idleWithServicesUntil(() -> !server.backend.feedback.isEmpty());
        // Exactly one feedback entry must exist, and it must end with this ride's id, reason 1 and
        // the comment.
        assertTrue(String.valueOf(server.backend.feedback), server.backend.feedback.size() == 1
                && server.backend.feedback.get(0).endsWith("ride " + order + ", reason 1: Clean car, kind driver"));
    }

    /**
     * The ordered trip ridden and finished at the stand-in while the app was away (the clock moved on by the seconds
     * on the way), then the app started: the trip's summary it opens, once the driver's name is in.
     */
    public static EndTripActivity finishedWhileAway(StandInServer server, long order, long seconds) throws Exception {
        // Start, clock advance and finish happen on the server in that order and before the
        // launch, so the app first sees the trip already finished.
        server.driverStart(order);
        server.advanceClock(seconds);
        server.driverFinish(order);
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        // The host does not run an activity that another activity starts, so EndTripActivity is
        // built from the intent that NavigationActivity asked to start.
        EndTripActivity end = Robolectric.buildActivity(EndTripActivity.class, StandIn.started(home, EndTripActivity.class)).setup().get();
        TextView name = end.findViewById(R.id.tvEndTripName);
        // An empty driver name means the summary has not loaded yet; the helper returns only once
        // the name is filled in.
        StandIn.idleWithServicesUntil(() -> name.getText().length() > 0);
        return end;
    }

    private static JSONArray myDrivers(StandInServer server, String token) {
        // The customer's favourite drivers as the server lists them for this token.
        return server.backend.handle("customer/favorite", StandIn.q("customer.token", token, "list", "1"), null).optJSONArray("favorite");
    }
}
