/*
 * Drives a new user's sign-in on the login activity step by step (phone, PIN, name, then skipping
 * the driver code), clicking the main action button and waiting for the title text to change
 * between steps. At the end it checks which activity was started next and what Hawk stored. The
 * type helper sets a field's text and then lets both the main looper and real time run, so that
 * the fragment's delayed forwarding of typing takes effect. ScreenWalkTest reuses waitForTitle.
 */
package com.welroto.features.login.presentation;

import android.content.Intent;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.AuthorizationActivity;
import com.welroto.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A new user types the phone, the PIN the server sent, the name, skips the driver code, and is at home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void newUserLogsInWithPhoneAndPin() throws Exception {
        StandInServer server = StandIn.use();
        // Marking the intro as already shown makes the launcher hand over to LoginActivity;
        // ScreenWalkTest, which skips this, gets IntroActivity first.
        SharedPreferencesWork.getInstance().markIntroShowed();
        AuthorizationActivity launcher = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        LoginActivity login = StandIn.next(launcher, LoginActivity.class);
        assertEquals("Terms of use", ((TextView) login.findViewById(R.id.tvUserTerms)).getText().toString()); // the link to the terms

        type(login, R.id.etPhoneNumber, "9161234567");
        login.findViewById(R.id.btnMainAction).performClick();
        waitForTitle(login, R.string.login_verify_code_title);
        // The full number is the shown country code with its "+" removed, followed by the typed
        // digits; a code shown as "+1" would give "19161234567". The PIN lookup and the stored
        // usr_phone are both checked against this string.
        String phone = ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString().replace("+", "")
                + "9161234567";

        // The PIN is asked of the server only once the verify-code step is on screen.
        type(login, R.id.pinView, server.pinFor(phone));
        login.findViewById(R.id.btnMainAction).performClick();
        waitForTitle(login, R.string.login_name_title);

        type(login, R.id.etName, "Anna");
        login.findViewById(R.id.btnMainAction).performClick();
        waitForTitle(login, R.string.login_driver_code_title);
        login.findViewById(R.id.btnDontHaveCode).performClick();
        // The next started intent is read only after the login is finishing, so it is the one the
        // last click caused.
        StandIn.idleUntil(login::isFinishing);

        Intent home = shadowOf(login).getNextStartedActivity(); // the home screen itself is CreateOrderTest's
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(phone, Hawk.get("usr_phone"));
        assertEquals("Anna", Hawk.get("usr_name"));
        // The default of "" makes a missing token read as empty, so the check fails rather than
        // casting null.
        assertFalse(((String) Hawk.get("usr_token", "")).isEmpty());
    }

    /** Waits for the login's step with this title. */
    public static void waitForTitle(LoginActivity login, int title) throws InterruptedException {
        TextView shown = login.findViewById(R.id.tvTitle);
        StandIn.idleUntil(() -> shown.getText().toString().equals(login.getString(title)));
        // Repeating the comparison after the wait makes a wrong title fail with both strings in
        // the message.
        assertEquals(login.getString(title), shown.getText().toString());
    }

    private static void type(LoginActivity login, int id, String text) throws InterruptedException {
        ((TextView) login.findViewById(id)).setText(text);
        // Three rounds of draining the looper and sleeping 250 ms give 750 ms of wall time, well
        // past the 300 ms delay, and run work as it gets posted; the final idle runs anything
        // posted during the last sleep.
        for (int i = 0; i < 3; i++) { // the fragment forwards typing after 300 ms
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(250);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
