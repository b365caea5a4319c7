/*
 * Logs a user in, ends that token at the backend, then launches the home screen and waits for the
 * dialog whose message is the logged-in-elsewhere string. Confirming the dialog must finish the
 * home screen and start IntroActivity. The user must be left logged out while the stored IP
 * addresses remain.
 */
package com.welroto.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nabi.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forced log out: the session ended elsewhere; the service's AUTH answer brings the "logged in elsewhere" dialog and the intro. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
    @Test
    public void authErrorLogsTheUserOut() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("79001112626", "Ann");
        server.backend.handle("user", StandIn.q("customer.token", token, "logout", "1"), null); // the token stops working

        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.idleWithServicesUntil(() -> loggedOutDialog() != null);
        AlertDialog dialog = loggedOutDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(home::isFinishing);

        while (shadowOf(home).peekNextStartedActivity().getComponent() == null) shadowOf(home).getNextStartedActivity(); // the permission request
        StandIn.next(home, IntroActivity.class);
        assertFalse(SharedPreferencesWork.getInstance().isUserLoggedIn());
        assertTrue(SharedPreferencesWork.getInstance().hasIpAddresses());
    }

    /**
     * Matches by the shown message text, since other AlertDialogs may be open. It returns null
     * until the dialog appears, which the poll above relies on.
     */
    private static AlertDialog loggedOutDialog() {
        String text = RuntimeEnvironment.getApplication().getString(R.string.dialog_message_log_from_other_account);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && text.contentEquals(((TextView) d.findViewById(android.R.id.message)).getText())) return (AlertDialog) d;
        }
        return null;
    }
}
