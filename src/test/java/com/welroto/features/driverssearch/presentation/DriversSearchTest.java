package com.welroto.features.driverssearch.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.trip.presentation.TripFragment;
import com.welroto.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order made is searched for; two drivers answer, one is chosen and the trip opens. */
@RunWith(RobolectricTestRunner.class)
public class DriversSearchTest {
    @Test
    public void searchThenTwoOffersThenOneChosen() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110001", "Olena");
        long order = StandIn.order(token, StandIn.WAY);
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.idleWithServicesUntil(() -> StandIn.main(home) instanceof DriversSearchFragment);
        assertTrue(String.valueOf(StandIn.main(home)), StandIn.main(home) instanceof DriversSearchFragment);

        // Two drivers at different positions are added only after the search screen is up, so
        // their offers reach a running search.
        long taras = server.addDriver("Taras", 50.452, 30.52), oksana = server.addDriver("Oksana", 50.447, 30.53);
        server.driverRespond(order, taras, 120);
        server.driverRespond(order, oksana, 95);
        RecyclerView[] offers = new RecyclerView[1];
        // Storing the list in a one-element array lets the lambda keep it for the steps below; the
        // wait ends only once both offers are in the adapter.
        StandIn.idleWithServicesUntil(() -> (offers[0] = home.findViewById(R.id.recycler_drivers_responses)) != null
                && offers[0].getAdapter().getItemCount() == 2);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()) // the search screen left, and its receiver too
                .hasReceiverForIntent(new android.content.Intent("com.welroto.client.BROADCAST_NOTIFY_REPEAT_SEARCHING")));
        offers[0].measure(0, 0);
        offers[0].layout(0, 0, 1000, 3000);
        // Row 1 is the offer that came second, so this also checks that offers are listed in the
        // order they arrived.
        View second = offers[0].getChildAt(1);
        assertEquals("Oksana", ((TextView) second.findViewById(R.id.tv_choose_driver_item_name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_choose_driver_item_undiscounted_price).getVisibility()); // no promo
        // Selecting this offer must lead to the trip without any further prompt in between.
        second.findViewById(R.id.btn_choose_driver_item_select).performClick();
        StandIn.idleWithServicesUntil(() -> StandIn.main(home) instanceof TripFragment);
        assertTrue(String.valueOf(StandIn.main(home)), StandIn.main(home) instanceof TripFragment);
        // The backend, not the app, confirms that the choice was exclusive.
        assertEquals("exclusive", server.backend.handle("customer/request", StandIn.q("customer.token", token, "id_request", "" + order), null)
                .getJSONObject("request").getString("response_status"));
    }
}
