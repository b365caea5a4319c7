package com.welroto.features.endtrip.presentation;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: from the summary of a finished trip the driver is blocked with a reason and a comment. */
@RunWith(RobolectricTestRunner.class)
public class EndTripBlackListTest {
    @Test
    public void driverOfTheFinishedTripIsBlockedWithAReason() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501118899", "Halyna");
        SharedPreferencesWork.getInstance().setLastTripRequestId(0);
        long order = server.backend.handle("customer/request", q("customer.token", token, "request.way",
                "{\"points\":[{\"address\":\"Arsenalna\",\"latitude\":50.4441,\"longitude\":30.5453},"
                        + "{\"address\":\"Pechersk\",\"latitude\":50.4271,\"longitude\":30.5400}]}"), null)
                .getJSONObject("request").getLong("id");
        long driver = server.addDriver("Bohdan", 50.445, 30.54);
        server.driverRespond(order, driver, 0);
        server.backend.handle("customer/response", q("customer.token", token, "exclusive", "" + driver, "id_request", "" + order), null);
        server.driverStart(order);
        server.driverFinish(order);

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        Intent[] shown = new Intent[1];
        StandIn.idleWithServicesUntil(() -> {
            for (Intent i; shown[0] == null && (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (EndTripActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) shown[0] = i;
            }
            return shown[0] != null;
        });
        EndTripActivity end = Robolectric.buildActivity(EndTripActivity.class, shown[0]).setup().get();
        TextView name = end.findViewById(R.id.tvEndTripName);
        StandIn.idleWithServicesUntil(() -> name.getText().length() > 0);

        end.findViewById(R.id.tv_end_trip_black_list).performClick();
        StandIn.idleUntil(() -> end.findViewById(R.id.btn_black_list_send) != null);
        ((CheckBox) end.findViewById(R.id.ckb_black_list_reason_driver)).setChecked(true);
        ((EditText) end.findViewById(R.id.et_black_list_comment)).setText("Rude and late");
        end.findViewById(R.id.btn_black_list_send).performClick();
        Map<String, String> list = q("customer.token", token, "list", "1");
        StandIn.idleWithServicesUntil(() -> server.backend.handle("customer/blacklist", list, null).optJSONArray("blacklist").length() == 1);
        assertEquals(driver, server.backend.handle("customer/blacklist", list, null).getJSONArray("blacklist").getJSONObject(0).getLong("id"));
        assertTrue(String.valueOf(server.backend.feedback), server.backend.feedback.get(server.backend.feedback.size() - 1)
                .matches(".*ride " + order + ", reason \\d+: Rude and late"));
    }

    private static Map<String, String> q(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
