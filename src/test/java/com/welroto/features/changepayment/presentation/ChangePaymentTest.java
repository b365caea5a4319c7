/*
 * Switches an active trip's payment through the UI and checks the server's record. A card is
 * registered and an order with a driver exists before launch. The test opens ChangePaymentFragment
 * from TripFragment, waits for two payment types, clicks the row whose name contains the card's
 * last digits and confirms. It then polls the server until the request's pay is card and n_card
 * equals the added card's id. The helpers request and changePayment re-read the server and the
 * fragment tree on every call, which the polling relies on.
 */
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

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** During the trip the payment is switched from cash to the customer's card. */
@RunWith(RobolectricTestRunner.class)
public class ChangePaymentTest {
    @Test
    public void tripPaymentSwitchedToCard() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110004", "Roman");
        long card = server.addCard(token, "4111111111111111");
        long order = StandIn.orderWithDriver(token, StandIn.WAY, "Taras", 50.452, 30.52).order;

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.idleWithServicesUntil(() -> StandIn.trip(home) != null // the order's info is in
                && ((TextView) StandIn.trip(home).getView().findViewById(R.id.tv_trip_driver_name)).length() > 0);
        StandIn.trip(home).getView().findViewById(R.id.tvChangePayment).performClick();
        // A one-element array lets the wait lambda keep the RecyclerView it finds, since a lambda
        // cannot assign a local; the list is used after the wait.
        RecyclerView[] types = new RecyclerView[1];
        StandIn.idleWithServicesUntil(() -> changePayment(home) != null && changePayment(home).getView() != null
                && (types[0] = changePayment(home).getView().findViewById(R.id.rvPaymentTypes)).getAdapter() != null
                && types[0].getAdapter().getItemCount() == 2);
        types[0].measure(0, 0);
        types[0].layout(0, 0, 1000, 2000);
        View cardRow = null;
        // Rows are matched by text, not position, so the card is found wherever it sits; if
        // several rows matched, the last one would be kept.
        for (int i = 0; i < types[0].getChildCount(); i++) {
            if (((TextView) types[0].getChildAt(i).findViewById(R.id.tvName)).getText().toString().contains("1111")) cardRow = types[0].getChildAt(i);
        }
        assertTrue("the card is offered", cardRow != null);
        cardRow.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the choice lands in the list
        changePayment(home).getView().findViewById(R.id.btnChangePayment).performClick();

        // After the wait the request is read once more, so both assertions check the same answer.
        StandIn.idleWithServicesUntil(() -> "card".equals(request(server, token, order).optString("pay")));
        JSONObject request = request(server, token, order);
        assertEquals("card", request.optString("pay"));
        assertEquals(card, request.optLong("n_card"));
    }

    /**
     * Fetches the order from the backend on each call, with the token and order id as its query.
     */
    private static JSONObject request(StandInServer server, String token, long order) {
        return server.backend.handle("customer/request", StandIn.q("customer.token", token, "id_request", "" + order), null).optJSONObject("request");
    }

    /**
     * Returns null until TripFragment exists and holds a ChangePaymentFragment child, so the wait
     * above keeps polling instead of failing.
     */
    private static ChangePaymentFragment changePayment(NavigationActivity home) {
        TripFragment trip = StandIn.trip(home);
        if (trip == null) return null;
        for (Fragment f : trip.getChildFragmentManager().getFragments()) if (f instanceof ChangePaymentFragment) return (ChangePaymentFragment) f;
        return null;
    }
}
