/*
 * Blocks the driver of a finished trip from its summary screen. EndTripTest.finishedWhileAway
 * rides and finishes the trip on StandInServer, then opens EndTripActivity. The blacklist form's
 * send button is checked before and after a reason is ticked. After sending, the test polls the
 * server's customer/blacklist list until it holds one entry. It then checks that entry's driver id
 * and that the last feedback line carries the ride, a reason number and the comment.
 */
package com.welroto.features.endtrip.presentation;

import android.widget.CheckBox;
import android.widget.EditText;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the summary of a finished trip the driver is blocked with a reason (send is off until one is chosen) and a comment. */
@RunWith(RobolectricTestRunner.class)
public class EndTripBlackListTest {
    @Test
    public void driverOfTheFinishedTripIsBlockedWithAReason() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501118899", "Halyna");
        // The stored last trip id is cleared before the order, as EndTripTest does, so the next
        // start has no earlier trip on record.
        SharedPreferencesWork.getInstance().setLastTripRequestId(0);
        StandIn.Ordered trip = StandIn.orderWithDriver(token, "{\"points\":[{\"address\":\"Arsenalna\",\"latitude\":50.4441,\"longitude\":30.5453},"
                + "{\"address\":\"Pechersk\",\"latitude\":50.4271,\"longitude\":30.5400}]}", "Bohdan", 50.445, 30.54);
        long order = trip.order, driver = trip.driver;
        // Zero seconds pass between start and finish, since this test does not look at the trip's
        // figures.
        EndTripActivity end = EndTripTest.finishedWhileAway(server, order, 0);

        end.findViewById(R.id.tv_end_trip_black_list).performClick();
        // Plain idleUntil is used because the blacklist form opens on the screen itself, with no
        // server round trip to wait for.
        StandIn.idleUntil(() -> end.findViewById(R.id.btn_black_list_send) != null);
        // Send stays disabled until at least one reason is ticked; ticking the driver reason is
        // what enables it.
        assertFalse(end.findViewById(R.id.btn_black_list_send).isEnabled());
        ((CheckBox) end.findViewById(R.id.ckb_black_list_reason_driver)).setChecked(true);
        assertTrue(end.findViewById(R.id.btn_black_list_send).isEnabled());
        ((EditText) end.findViewById(R.id.et_black_list_comment)).setText("Rude and late");
        end.findViewById(R.id.btn_black_list_send).performClick();
        // The same query map (token plus list=1) serves both the polling and the final read of the
        // blacklist.
        Map<String, String> list = StandIn.q("customer.token", token, "list", "1");
        StandIn.idleWithServicesUntil(() -> server.backend.handle("customer/blacklist", list, null).optJSONArray("blacklist").length() == 1);
        assertEquals(driver, server.backend.handle("customer/blacklist", list, null).getJSONArray("blacklist").getJSONObject(0).getLong("id"));
        // The reason is matched as any number (\d+), so only the ride id and the comment text are
        // pinned exactly.
        assertTrue(String.valueOf(server.backend.feedback), server.backend.feedback.get(server.backend.feedback.size() - 1)
                .matches(".*ride " + order + ", reason \\d+: Rude and late"));
    }
}
