/*
 * Exercises the home map's gift with two codes through enter. An unknown code brings up the
 * no-such message and leaves the gift shown. The server's code, typed in lower case, gives the
 * accepted message and hides the gift. The test grants location permission and simulates a GPS fix
 * first, then waits for the gift to appear.
 */
package com.welroto.ui.activity;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.ui.dialog.PromoReferralDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home map's gift: an unknown code is refused, the service's promo code is accepted and the gift goes. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeTest {
    @Test
    public void oneCodeRefusedOneAccepted() throws Exception {
        StandIn.logIn("79001112222", "Ann");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        View gift = home.findViewById(R.id.ivGift);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(50.45);
        here.setLongitude(30.52);
        shadowOf(home.getSystemService(LocationManager.class)).simulateLocation(here);
        StandIn.idleWithServicesUntil(() -> gift.getVisibility() == View.VISIBLE);

        assertEquals(home.getString(R.string.dialog_content_referral_promo_no_such), enter(home, gift, "NOPE"));
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals("Promo code WELCOME accepted: 10% off your first three rides", enter(home, gift, "welcome"));
        assertEquals(View.INVISIBLE, gift.getVisibility());
    }

    /** Taps the gift, types the code, applies it: the message the service's answer brings up. */
    private static String enter(NavigationActivity home, View gift, String code) throws Exception {
        // The dialog present before the tap is kept so that the wait below can tell a new message
        // from one left by an earlier call.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        gift.performClick();
        // The code form is a fragment found by its class name used as tag, and its view exists
        // only once it has been shown.
        StandIn.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag(PromoReferralDialog.class.getName()) != null);
        View form = home.getSupportFragmentManager().findFragmentByTag(PromoReferralDialog.class.getName()).getView();
        ((EditText) form.findViewById(R.id.edittext_dialog_promo_code)).setText(code);
        form.findViewById(R.id.button_accept_promo).performClick();
        // The message follows the server's answer. The wait needs a dialog that differs from the
        // saved one, is an AlertDialog and is showing.
        StandIn.idleWithServicesUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) message.findViewById(android.R.id.message)).getText().toString();
        // Dismissing the message leaves no dialog over the map for the next call.
        message.dismiss();
        return text;
    }
}
