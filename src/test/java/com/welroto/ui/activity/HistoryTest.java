/*
 * Seeds two finished trips with one driver at the server and checks HistoryActivity, opened from
 * drawer entry 5. The newer trip must come first with its addresses. Its detail screen must show
 * the driver's name and a price that starts with the one the backend reports for that order. The
 * trip helper takes each order from creation through the driver's start and finish, moving the
 * server clock in between.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Two finished trips are listed (latest first) from the drawer; the latest one's details show its price. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Test
    public void finishedTripsAreListedAndOneShownInDetail() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501117777", "Oksana");
        long driver = server.addDriver("Mykola", 50.452, 30.52);
        trip(server, token, driver, "Maidan", "Obolon");
        // The second trip is created last, so it is expected at position 0.
        long last = trip(server, token, driver, "Lavra", "Vokzal");

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.drawer(home, 5);
        HistoryActivity history = StandIn.next(home, HistoryActivity.class);
        // The list is found as the first child of the content view, since it is not looked up by
        // id.
        RecyclerView list = (RecyclerView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until at least two items exist and item 1 has view type 1, the state the row
        // checks below rely on.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() >= 2 && list.getAdapter().getItemViewType(1) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Lavra", ((TextView) first.itemView.findViewById(R.id.edittxt_history_address)).getText().toString());
        assertEquals("Vokzal", ((TextView) first.itemView.findViewById(R.id.edittxt_history_finish_address)).getText().toString());
        assertEquals("Obolon", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.edittxt_history_finish_address)).getText().toString());

        first.itemView.findViewById(R.id.container_history_item).performClick();
        HistoryOrderActivity detail = StandIn.next(history, HistoryOrderActivity.class);
        TextView price = detail.findViewById(R.id.label_trip_price);
        // The expected price is read from the backend's history entry for the last order, so the
        // test does not fix a number.
        String expected = server.backend.handle("user", StandIn.q("customer.token", token, "history.id_request", "" + last), null)
                .getJSONObject("trip").get("price").toString();
        // startsWith lets the label carry more text after the price.
        StandIn.idleUntil(() -> price.getText().toString().startsWith(expected));
        assertEquals("Mykola", ((TextView) detail.findViewById(R.id.driver_history_name)).getText().toString());
        assertTrue(price.getText() + " vs " + expected, price.getText().toString().startsWith(expected));
    }

    /** A trip ordered, ridden by the driver and finished at the stand-in. */
    private static long trip(StandInServer server, String token, long driver, String from, String to) throws Exception {
        long order = StandIn.order(token, "{\"points\":[{\"address\":\"" + from + "\",\"latitude\":50.4501,\"longitude\":30.5234},"
                + "{\"address\":\"" + to + "\",\"latitude\":50.4651,\"longitude\":30.5166}]}");
        StandIn.choose(token, order, driver);
        server.driverStart(order);
        // The clock is advanced between start and finish so the trip has a duration.
        server.advanceClock(300);
        server.driverFinish(order);
        return order;
    }
}
