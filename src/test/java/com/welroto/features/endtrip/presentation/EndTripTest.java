package com.welroto.features.endtrip.presentation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.AuthorizationActivity;
import com.welroto.ui.activity.NavigationActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: a trip finished while the app was away is summed up on the next start; the driver made a favourite, then feedback. */
@RunWith(RobolectricTestRunner.class)
public class EndTripTest {
    @Test
    public void finishedTripIsSummedUpThenDriverFavouredAndFeedbackSent() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501112233", "Ivan");
        SharedPreferencesWork.getInstance().setLastTripRequestId(0); // an earlier start found no finished trip
        long order = server.backend.handle("customer/request", q("customer.token", token, "request.way",
                "{\"points\":[{\"address\":\"Khreshchatyk 1\",\"latitude\":50.4501,\"longitude\":30.5234},"
                        + "{\"address\":\"Podil\",\"latitude\":50.4651,\"longitude\":30.5166}]}"), null)
                .getJSONObject("request").getLong("id");
        long driver = server.addDriver("Taras", 50.452, 30.52);
        server.driverRespond(order, driver, 0);
        server.backend.handle("customer/response", q("customer.token", token, "exclusive", "" + driver, "id_request", "" + order), null);
        server.driverStart(order);
        server.advanceClock(300);
        server.driverFinish(order);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        NavigationActivity home = StandIn.next(Robolectric.buildActivity(AuthorizationActivity.class, launch).setup().get(),
                NavigationActivity.class);
        Intent[] shown = new Intent[1];
        StandIn.idleWithServicesUntil(() -> {
            for (Intent i; shown[0] == null && (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(EndTripActivity.class.getName())) shown[0] = i;
            }
            return shown[0] != null;
        });
        EndTripActivity end = Robolectric.buildActivity(EndTripActivity.class, shown[0]).setup().get();
        TextView name = end.findViewById(R.id.tvEndTripName), price = end.findViewById(R.id.tv_end_trip_cost);
        StandIn.idleWithServicesUntil(() -> name.getText().length() > 0);
        assertEquals("Taras", name.getText().toString());
        String expected = server.backend.handle("customer/request", q("customer.token", token, "done", "1"), null)
                .getJSONObject("request").getJSONObject("trip").get("price").toString();
        assertTrue(price.getText() + " vs " + expected, price.getText().toString().startsWith(expected));

        end.findViewById(R.id.tv_end_trip_favourite).performClick();
        StandIn.idleWithServicesUntil(() -> myDrivers(server, token).length() == 1);
        assertEquals(1, myDrivers(server, token).length());

        end.findViewById(R.id.tv_end_trip_feedback).performClick();
        StandIn.idleWithServicesUntil(() -> end.findViewById(R.id.rv_leave_feedback_reasons) != null);
        RecyclerView reasons = end.findViewById(R.id.rv_leave_feedback_reasons);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.getChildAt(0).findViewById(R.id.ckb_leave_feedback_reason_item).performClick();
        ((EditText) end.findViewById(R.id.et_leave_feedback_comment)).setText("Clean car, kind driver");
        end.findViewById(R.id.btn_leave_feedback_send).performClick();
        StandIn.idleWithServicesUntil(() -> !server.backend.feedback.isEmpty());
        assertTrue(String.valueOf(server.backend.feedback), server.backend.feedback.size() == 1
                && server.backend.feedback.get(0).endsWith("ride " + order + ", reason 1: Clean car, kind driver"));
    }

    private static JSONArray myDrivers(StandInServer server, String token) {
        return server.backend.handle("customer/favorite", q("customer.token", token, "list", "1"), null).optJSONArray("favorite");
    }

    private static Map<String, String> q(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
