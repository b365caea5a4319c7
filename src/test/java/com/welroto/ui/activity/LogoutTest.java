package com.welroto.ui.activity;

import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's "Log out" ends the session at the server, forgets the user but the settings, and shows the intro. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logOutFromTheDrawer() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("79001112525", "Ann");
        NavigationActivity home = StandIn.launch(NavigationActivity.class);

        StandIn.drawer(home, 9);
        StandIn.idleUntil(() -> {
            android.content.Intent next = shadowOf(home).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(home).getNextStartedActivity(); // the permission request
            return next != null && next.getComponent() != null;
        });

        StandIn.next(home, IntroActivity.class);
        assertTrue(home.isFinishing()); // back does not return to the logged-out home screen
        assertFalse(SharedPreferencesWork.getInstance().isUserLoggedIn());
        assertTrue(SharedPreferencesWork.getInstance().hasIpAddresses());
        assertEquals("{\"ERROR\":{\"AUTH\":1}}", server.backend.handle("user", StandIn.q("customer.token", token, "logout", "1"), null).toString());
    }

    @Test
    public void logOutRefusedForAnEndedSessionHidesTheProgress() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("79001112526", "Ben");
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        server.backend.handle("user", StandIn.q("customer.token", token, "logout", "1"), null); // the session ended elsewhere

        StandIn.drawer(home, 9);
        assertTrue(home.progressDialog.isShowing());
        StandIn.idleUntil(() -> !home.progressDialog.isShowing());
        assertFalse(home.progressDialog.isShowing()); // the refused logout leaves no spinner up
        assertFalse(home.isFinishing());
    }
}
