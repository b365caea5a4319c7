/*
 * Runs card binding end to end. Drawer item 6 opens the payment list, whose toolbar action opens
 * AddCardActivity, and its web view loads the gateway page. The card number is sent straight to
 * the server, and the redirect target it answers with goes to the web view client. Once
 * AddCardActivity finishes, its result is handed back to the list by hand. The list row, the
 * server's card list and the selected payment in preferences are checked. The row's remove button
 * and a confirming dialog then empty the list again.
 */
package com.welroto.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.addcard.presentation.AddCardActivity;
import com.welroto.netcore.http.UnsafeOkHttpClient;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import nabi.server.StandInServer;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's payments; a card bound on the gateway's page shows masked and becomes the default; then removed. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardsTest {
    @Test
    public void bindACardOnTheGatewayPageAndRemoveIt() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("79001112121", "Ann");
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.drawer(home, 6);
        PaymentListActivity payments = StandIn.next(home, PaymentListActivity.class);

        ((android.support.v7.widget.Toolbar) payments.findViewById(R.id.toolbar_payment_list)).getMenu()
                .performIdentifierAction(R.id.menu_item_add_new_favourite, 0);
        AddCardActivity add = StandIn.next(payments, AddCardActivity.class);
        WebView page = add.findViewById(R.id.webView);
        // The page URL is only known once the activity has its answer, so the test waits until the
        // web view has loaded some URL.
        StandIn.idleWithServicesUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // as a device reports it
        assertEquals(View.VISIBLE, page.getVisibility()); // the gateway's page stays shown

        // the user types the number on the gateway's page, which sends the web view back to the service
        Response entered = UnsafeOkHttpClient.createUnsafeClient().newBuilder().followRedirects(false).build()
                .newCall(new Request.Builder().url(shadowOf(page).getLastLoadedUrl()
                        .replace("/card/pay?", "/card/enter?") + "&number=4111111111111111").build()).execute();
        shadowOf(page).getWebViewClient().onPageFinished(page, entered.header("Location"));
        StandIn.idleWithServicesUntil(add::isFinishing);
        // Robolectric does not pass a finished activity's result to its caller, so the code and
        // intent that AddCardActivity set are delivered to the list by hand.
        shadowOf(payments).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        RecyclerView list = payments.findViewById(R.id.recyclerview_show_payment_list);
        // A RecyclerView here has no view holders until it is measured and laid out. Position 1 is
        // the bound card, and the one row left after removal is cash.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView card = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textview_payment_name);
        assertEquals("**** 1111", card.getText().toString());
        Map<String, String> q = StandIn.q("customer.token", token, "list", "1");
        JSONArray bound = server.backend.handle("customer/card", q, null).getJSONArray("card");
        assertEquals("VISA", bound.getJSONObject(0).getString("type"));
        // The newly bound card must become the selected payment: its n_card from the server equals
        // the value kept in the preferences.
        assertEquals(bound.getJSONObject(0).getInt("n_card"), SharedPreferencesWork.getInstance().getSelectedPaymentType());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview_remove_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal goes through the server, so the test waits until the adapter is down to one row.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount()); // cash only
        assertEquals(0, server.backend.handle("customer/card", q, null).getJSONArray("card").length());
    }
}
