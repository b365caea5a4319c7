/*
 * Drives the black-list flow end to end. A driver is put on the customer's black list directly
 * through server.backend, and the test walks from the home drawer to BlackListActivity. It opens
 * that driver's card and confirms the removal in the AlertDialog, then polls the server's list
 * until it is empty. The card's result is handed back to the list screen through receiveResult, so
 * the adapter's count can be checked after the card closes.
 */
package com.welroto.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.drivercard.presentation.DriverCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's black list shows the blocked driver; removed from his card, he leaves the list at the server and on screen. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    @Test
    public void removeADriverFromTheBlackList() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("79001111919", "Ann");
        // The driver is blacklisted at the backend rather than through the screens, so the list
        // holds exactly one entry when it opens; the id from addDriver is sent as a string.
        server.backend.handle("customer/blacklist",
                StandIn.q("customer.token", token, "id_driver", String.valueOf(server.addDriver("Dan", 55.75, 37.61))), null);
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        // Drawer entry 8 is the one that must lead to BlackListActivity, as the next line checks.
        StandIn.drawer(home, 8);
        BlackListActivity blackList = StandIn.next(home, BlackListActivity.class);
        RecyclerView list = blackList.findViewById(R.id.recycler_blacklist);
        StandIn.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // A fixed measure and layout makes the RecyclerView create its rows; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        DriverCardActivity card = StandIn.next(blackList, DriverCardActivity.class);
        // The card is used only once its driver code is filled in, which shows its data has
        // loaded.
        StandIn.idleWithServicesUntil(() -> ((TextView) card.findViewById(R.id.tvDriverCode)).getText().length() > 0);
        card.findViewById(R.id.tvBlacklist).performClick();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same query, with list set to 1, is used both for polling and for the final check of
        // the blacklist array.
        Map<String, String> q = StandIn.q("customer.token", token, "list", "1");
        StandIn.idleWithServicesUntil(() -> server.backend.handle("customer/blacklist", q, null).optJSONArray("blacklist").length() == 0);
        assertEquals(0, server.backend.handle("customer/blacklist", q, null).getJSONArray("blacklist").length());

        card.onBackPressed();
        // Robolectric does not pass the finished card's result to the list screen on its own, so
        // it is passed on here; the list's handling of that result is what must empty the adapter.
        shadowOf(blackList).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
