package com.welroto.features.cancelreasons.presentation;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.features.driverssearch.presentation.DriversSearchFragment;
import com.welroto.ui.activity.AuthorizationActivity;
import com.welroto.ui.activity.NavigationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search cancelled with a reason; the order is cancelled at the server and the empty order screen is back. */
@RunWith(RobolectricTestRunner.class)
public class CancelReasonsTest {
    @Test
    public void searchCancelledWithReason() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110002", "Mykola");
        // The order exists at the server before launch, so the app opens straight into the search.
        long order = StandIn.order(token, StandIn.WAY);
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the empty form's opening slide ends
        // The services must be run here, because Robolectric only records them and the search
        // screen depends on their replies.
        StandIn.idleWithServicesUntil(() -> StandIn.main(home) instanceof DriversSearchFragment);

        home.findViewById(R.id.btnCancelOrder).performClick();
        // The cancel button first asks for confirmation; only its positive button leads to the
        // reasons dialog.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_cancel_reasons) != null);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cancel_reasons);
        // A RecyclerView creates its rows only when laid out; without measure and layout,
        // getChildAt(1) would be null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        TextView changedPlans = reasons.getChildAt(1).findViewById(R.id.tv_reason);
        // Checking the second row's text ties the cause 2 asserted below to this reason.
        assertEquals("I changed my plans", changedPlans.getText().toString());
        changedPlans.performClick();

        // Waits for both the fragment switch and the emptied menu, so the toolbar assertions below
        // do not run before the toolbar changes.
        StandIn.idleWithServicesUntil(() -> StandIn.main(home) instanceof CreateOrderFragment && home.getToolbar().getMenu().size() == 0);
        assertTrue(String.valueOf(StandIn.main(home)), StandIn.main(home) instanceof CreateOrderFragment);
        assertEquals("Nabi", String.valueOf(home.getToolbar().getTitle())); // no longer searching
        assertEquals(0, home.getToolbar().getMenu().size()); // nor its Cancel item
        // The backend is asked directly, so the check does not depend on what the app shows.
        JSONObject request = server.backend.handle("customer/request", StandIn.q("customer.token", token, "id_request", "" + order), null)
                .getJSONObject("request");
        assertEquals("cancelled", request.getString("status"));
        assertEquals(2, request.getInt("cancel_cause"));
    }

    @Test
    public void offersDeclinedWithReasonPickedAfterTurningTheScreen() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110003", "Petro");
        long order = StandIn.order(token, StandIn.WAY);
        // An offer exists before launch, so the app opens on the offers list rather than the
        // search.
        server.driverRespond(order, server.addDriver("Taras", 50.452, 30.52), 120);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The screen is built through an ActivityController, not through StandIn.launch, so that
        // it can be recreated later.
        ActivityController<NavigationActivity> screen = Robolectric.buildActivity(NavigationActivity.class,
                StandIn.started(Robolectric.buildActivity(AuthorizationActivity.class, launch).setup().get(), NavigationActivity.class)).setup();
        StandIn.idleWithServicesUntil(() -> screen.get().findViewById(R.id.recycler_drivers_responses) != null);

        // Pressing back on the offers list asks whether to cancel the order.
        screen.get().onBackPressed();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        StandIn.cancelWithReasonAfterTurning(screen);

        JSONObject[] request = new JSONObject[1];
        // The server is polled inside the services loop, because the cancel reaches it only after
        // the app's service has run.
        StandIn.idleWithServicesUntil(() -> "cancelled".equals((request[0] = server.backend.handle("customer/request",
                StandIn.q("customer.token", token, "id_request", "" + order), null).optJSONObject("request")).optString("status")));
        assertEquals("cancelled", request[0].getString("status"));
        assertEquals(2, request[0].getInt("cancel_cause"));
    }
}
