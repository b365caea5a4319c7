/*
 * Creates future rides by calling server.backend.handle directly with the token from
 * StandIn.logIn, then drives the pre-order screens with clicks: the list opened from drawer item
 * 2, the unconfirmed detail with drivers' offers, and the confirmed detail. Each test checks the
 * outcome by querying the backend again for the ride's status rather than trusting the screen.
 * Lists and dialogs fill asynchronously, so each step idles until the expected content is there,
 * and a RecyclerView is measured and laid out by hand before getChildAt can return its rows. A
 * test must call StandIn.use() and then logIn before any backend call, since the token comes from
 * the login.
 */
package com.welroto.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.createorder.presentation.CreateOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A future ride answered by a driver is listed with its offer; the offer chosen, the ride is
 * confirmed at the service and shown as confirmed with its driver, from the list too, and cancelled there.
 * Near its time a confirmed ride becomes the trip. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderTest {
    /** A future ride along StandIn.WAY made at the stand-in, the given milliseconds ahead; its id. */
    private static long futureRide(StandInServer server, String token, long ahead) throws Exception {
        // source_time is now plus ahead, formatted in the default time zone; ahead 3 * 3600_000 =
        // 10,800,000 ms sets it three hours later. The id comes from the reply's request object.
        return server.backend.handle("customer/request", StandIn.q("customer.token", token, "request.way", StandIn.WAY,
                "request.source_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + ahead))), null)
                .getJSONObject("request").getLong("id");
    }

    @Test
    public void futureRideOfferIsChosenAndTheRideConfirmed() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501114444", "Olena");
        // Three hours ahead, far enough that the ride stays a future ride for the whole test.
        long order = futureRide(server, token, 3 * 3600_000);
        // One driver's response, so the row's response counter must read 1.
        server.driverRespond(order, server.addDriver("Petro", 50.452, 30.52), 0);

        PreOrderListActivity list = rideList();
        RecyclerView rides = list.findViewById(R.id.rvPreOrders);
        // Reads the counter from row 0, which exists only because rideList laid the list out.
        assertEquals("1", ((TextView) rides.getChildAt(0).findViewById(R.id.tvOrderRespondCounter)).getText().toString());
        rides.getChildAt(0).findViewById(R.id.cardPreOrdersMainContent).performClick();
        PreOrderUnconfirmedDetailActivity detail = StandIn.next(list, PreOrderUnconfirmedDetailActivity.class);
        RecyclerView offers = detail.findViewById(R.id.rvDriversToGo);
        // The offers arrive from the service after the screen opens, so it waits for exactly one.
        StandIn.idleWithServicesUntil(() -> offers.getAdapter().getItemCount() == 1);
        // Without a manual measure and layout the RecyclerView has no children and getChildAt(0)
        // returns null.
        offers.measure(0, 0);
        offers.layout(0, 0, 480, 800);
        offers.getChildAt(0).findViewById(R.id.btn_choose_driver_item_select).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With expected=1 the backend lists the customer's rides under requests; the first one is
        // this test's only ride.
        Map<String, String> expected = StandIn.q("customer.token", token, "expected", "1");
        // Polls until choosing the offer has reached the service and the ride's status is
        // driver_accepted.
        StandIn.idleWithServicesUntil(() -> "driver_accepted".equals(server.backend.handle("customer/request", expected, null)
                .optJSONArray("requests").optJSONObject(0).optString("status")));
        assertEquals("driver_accepted", server.backend.handle("customer/request", expected, null)
                .getJSONArray("requests").getJSONObject(0).getString("status"));
        // StandIn.started gives the Intent the unconfirmed screen started; the confirmed screen is
        // built from it by hand.
        android.content.Intent confirmed = StandIn.started(detail, PreOrderConfirmedDetailActivity.class);
        assertEquals("Petro", driverShown(Robolectric.buildActivity(PreOrderConfirmedDetailActivity.class, confirmed).setup().get()));
    }

    @Test
    public void futureRideCancelledWithReasonPickedAfterTurningTheScreen() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501114447", "Roman");
        // No driver responds, so the row opens the unconfirmed detail, whose cancel is tested
        // here.
        long order = futureRide(server, token, 3 * 3600_000);

        PreOrderListActivity list = rideList();
        ((RecyclerView) list.findViewById(R.id.rvPreOrders)).getChildAt(0).findViewById(R.id.cardPreOrdersMainContent).performClick();
        // Kept as an ActivityController, not an activity, so the helper below can recreate the
        // screen.
        ActivityController<PreOrderUnconfirmedDetailActivity> detail = Robolectric.buildActivity(PreOrderUnconfirmedDetailActivity.class,
                StandIn.started(list, PreOrderUnconfirmedDetailActivity.class)).setup();
        detail.get().findViewById(R.id.tvCancel).performClick();
        StandIn.cancelWithReasonAfterTurning(detail);
        // Queried by id_request, the reply holds a single request object instead of a list.
        Map<String, String> ride = StandIn.q("customer.token", token, "id_request", "" + order);
        StandIn.idleWithServicesUntil(() -> "cancelled".equals(server.backend.handle("customer/request", ride, null).optJSONObject("request").optString("status")));
        assertEquals("cancelled", server.backend.handle("customer/request", ride, null).getJSONObject("request").getString("status"));
    }

    @Test
    public void confirmedFutureRideOpensFromTheList() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501114446", "Iryna");
        long order = futureRide(server, token, 3 * 3600_000);
        // A driver is chosen before the list opens, so the row leads straight to the confirmed
        // detail.
        StandIn.choose(token, order, server.addDriver("Taras", 50.452, 30.52));

        PreOrderListActivity list = rideList();
        RecyclerView rides = list.findViewById(R.id.rvPreOrders);
        rides.getChildAt(0).findViewById(R.id.cardPreOrdersMainContent).performClick();
        PreOrderConfirmedDetailActivity confirmed = StandIn.next(list, PreOrderConfirmedDetailActivity.class);
        assertEquals("Taras", driverShown(confirmed));

        // Cancel first asks for confirmation; its positive button then brings up the reasons
        // dialog.
        confirmed.findViewById(R.id.tvCancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reasons dialog shows after the confirmation, so it waits until the latest dialog
        // holds the reasons list.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_cancel_reasons) != null);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cancel_reasons);
        reasons.measure(0, 0);
        // A 1000 by 2000 layout is large enough for a second row, which getChildAt(1) clicks.
        reasons.layout(0, 0, 1000, 2000);
        reasons.getChildAt(1).findViewById(R.id.tv_reason).performClick();
        // The confirmed screen finishes once the cancel succeeds, so finishing marks when the
        // status can be checked.
        StandIn.idleWithServicesUntil(confirmed::isFinishing);
        assertEquals("cancelled", server.backend.handle("customer/request", StandIn.q("customer.token", token, "id_request", "" + order), null)
                .getJSONObject("request").getString("status"));
    }

    /** The future-rides list opened from the home screen's drawer, once it shows the one ride, laid out. */
    private static PreOrderListActivity rideList() throws InterruptedException {
        // Drawer item 2 opens the future-rides list.
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.drawer(home, 2);
        PreOrderListActivity list = StandIn.next(home, PreOrderListActivity.class);
        RecyclerView rides = list.findViewById(R.id.rvPreOrders);
        // Each test makes one ride, so a count of 1 means the list has loaded.
        StandIn.idleWithServicesUntil(() -> rides.getAdapter().getItemCount() == 1);
        rides.measure(0, 0);
        rides.layout(0, 0, 480, 800);
        return list;
    }

    /** The driver's name the confirmed ride's screen shows once the service has answered. */
    private static String driverShown(PreOrderConfirmedDetailActivity confirmed) throws InterruptedException {
        TextView driver = confirmed.findViewById(R.id.tvDriverName);
        // length() is the TextView's text length; an empty name means the service has not answered
        // yet.
        StandIn.idleWithServicesUntil(() -> driver.length() > 0);
        return driver.getText().toString();
    }

    @Test
    public void confirmedFutureRideBecomesTheTripNearItsTime() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501114445", "Mykola");
        // Twenty minutes ahead, so only a short clock move brings the ride near.
        long order = futureRide(server, token, 20 * 60_000);
        StandIn.choose(token, order, server.addDriver("Stepan", 50.452, 30.52));

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        // Until the ride is near, home shows CreateOrderFragment and no trip.
        StandIn.idleWithServicesUntil(() -> StandIn.main(home) instanceof CreateOrderFragment);
        assertNull(StandIn.trip(home));
        // 6 * 60 = 360 seconds, so the ride set 20 minutes ahead is then 14 minutes away.
        server.advanceClock(6 * 60); // 14 minutes before the ride: the service tells the app
        // Waits for both the trip and its driver's name, which fills after the trip appears.
        StandIn.idleWithServicesUntil(() -> StandIn.trip(home) != null && ((TextView) home.findViewById(R.id.tv_trip_driver_name)).length() > 0);
        assertEquals("Stepan", ((TextView) home.findViewById(R.id.tv_trip_driver_name)).getText().toString());
    }
}
