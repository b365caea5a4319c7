package com.welroto.features.changepayment.presentation;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.trip.presentation.TripFragment;
import com.welroto.ui.activity.NavigationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10: during the trip the payment is switched from cash to the customer's card. */
@RunWith(RobolectricTestRunner.class)
public class ChangePaymentTest {
    @Test
    public void tripPaymentSwitchedToCard() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110004", "Roman");
        long card = server.addCard(token, "4111111111111111");
        long order = server.backend.handle("customer/request", q("customer.token", token, "request.way",
                "{\"points\":[{\"address\":\"Khreshchatyk 1\",\"latitude\":50.4501,\"longitude\":30.5234},"
                        + "{\"address\":\"Podil\",\"latitude\":50.4651,\"longitude\":30.5166}]}"), null)
                .getJSONObject("request").getLong("id");
        long driver = server.addDriver("Taras", 50.452, 30.52);
        server.driverRespond(order, driver, 0);
        server.backend.handle("customer/response", q("customer.token", token, "exclusive", "" + driver, "id_request", "" + order), null);

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.idleWithServicesUntil(() -> trip(home) != null // the order's info is in
                && ((TextView) trip(home).getView().findViewById(R.id.tv_trip_driver_name)).length() > 0);
        trip(home).getView().findViewById(R.id.tvChangePayment).performClick();
        RecyclerView[] types = new RecyclerView[1];
        StandIn.idleWithServicesUntil(() -> changePayment(home) != null && changePayment(home).getView() != null
                && (types[0] = changePayment(home).getView().findViewById(R.id.rvPaymentTypes)).getAdapter() != null
                && types[0].getAdapter().getItemCount() == 2);
        types[0].measure(0, 0);
        types[0].layout(0, 0, 1000, 2000);
        View cardRow = null;
        for (int i = 0; i < types[0].getChildCount(); i++) {
            if (((TextView) types[0].getChildAt(i).findViewById(R.id.tvName)).getText().toString().contains("1111")) cardRow = types[0].getChildAt(i);
        }
        assertTrue("the card is offered", cardRow != null);
        cardRow.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the choice lands in the list
        changePayment(home).getView().findViewById(R.id.btnChangePayment).performClick();

        StandIn.idleWithServicesUntil(() -> "card".equals(request(server, token, order).optString("pay")));
        JSONObject request = request(server, token, order);
        assertEquals("card", request.optString("pay"));
        assertEquals(card, request.optLong("n_card"));
    }

    private static JSONObject request(StandInServer server, String token, long order) {
        return server.backend.handle("customer/request", q("customer.token", token, "id_request", "" + order), null).optJSONObject("request");
    }

    private static TripFragment trip(NavigationActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.frgm_content_main_activity);
        return f instanceof TripFragment && f.getView() != null ? (TripFragment) f : null;
    }

    private static ChangePaymentFragment changePayment(NavigationActivity home) {
        TripFragment trip = trip(home);
        if (trip == null) return null;
        for (Fragment f : trip.getChildFragmentManager().getFragments()) if (f instanceof ChangePaymentFragment) return (ChangePaymentFragment) f;
        return null;
    }

    private static Map<String, String> q(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
