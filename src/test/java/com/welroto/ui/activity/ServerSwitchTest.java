/*
 * Walks the server switch from the terms screen, reached by the home screen's terms link. Eleven
 * toolbar taps and a confirming dialog open InputIpDialog. Its first field takes the password,
 * then the host. A wrong password sets an error on that field, while the right one lets the next
 * step choose spinner entry 3 and enter a host and a host:port. The test checks the saved https
 * and wss addresses, that the dialog is closed, and that the terms screen started
 * AuthorizationActivity.
 */
package com.welroto.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.dialog.InputIpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The home screen's terms link; eleven taps on the terms' toolbar and the admin password switch to a custom server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest {
    @Test
    public void switchToACustomServer() throws Exception {
        StandIn.logIn("79001112424", "Bob");
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        assertEquals("Terms of use", ((TextView) home.findViewById(R.id.tv_user_agreement)).getText().toString());
        home.findViewById(R.id.tv_user_agreement).performClick();
        ReadUserTermsActivity terms = StandIn.next(home, ReadUserTermsActivity.class);

        for (int i = 0; i < 11; i++) terms.findViewById(R.id.toolbar_read_user_term).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InputIpDialog);
        InputIpDialog servers = (InputIpDialog) ShadowDialog.getLatestDialog();
        // The same field takes the password and later the host, so http is used in both steps.
        EditText http = servers.findViewById(R.id.txtedit_http);
        http.setText("wrong");
        ok(servers);
        assertEquals("Wrong password", String.valueOf(http.getError()));
        http.setText("admin2Api");
        ok(servers);
        ((Spinner) servers.findViewById(R.id.spinner_server_type)).setSelection(3);
        http.setText("api.example.test");
        ((EditText) servers.findViewById(R.id.txtedit_wsp)).setText("ws.example.test:8081");
        ok(servers);

        assertEquals("https://api.example.test/", SharedPreferencesWork.getInstance().getHttpIp());
        assertEquals("wss://ws.example.test:8081/", SharedPreferencesWork.getInstance().getWsIp());
        assertFalse(servers.isShowing());
        assertEquals(AuthorizationActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    /** The dialog's OK button, tapped as a user does (its debounce lets the next tap through once the main thread ran). */
    private static void ok(InputIpDialog dialog) {
        dialog.findViewById(R.id.butt_positive_cancel_order).performClick();
        // Running the main looper's queue processes the tap's posted work before the test reads
        // the dialog or taps again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
