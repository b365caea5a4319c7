/*
 * Checks that the add-driver dialog, opened from MyDriversActivity's action button, refuses an
 * unknown code: its TextInputLayout must show the invalid-code error, and the backend's
 * customer/favorite list for the logged-in token must stay empty.
 */
package com.welroto.features.adddriver.presentation;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.mydrivers.presentation.MyDriversActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A driver code the service does not know is refused in the add dialog, and "my drivers" stays empty. */
@RunWith(RobolectricTestRunner.class)
public class AddDriverTest {
    @Test
    public void anUnknownDriverCodeIsRefused() throws Exception {
        StandIn.use();
        String token = StandIn.logIn("380501110215", "Olga");
        MyDriversActivity activity = Robolectric.buildActivity(MyDriversActivity.class).setup().get();
        activity.findViewById(R.id.fabAction).performClick();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(AddDriverDialog.class.getName()) != null);
        // The dialog is found by its class name used as tag, the same lookup the wait above polls;
        // the casts below need its view to exist.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(AddDriverDialog.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.etDriverCode)).setText("D99999");
        dialog.getView().findViewById(R.id.btnAddDriver).performClick();
        TextInputLayout code = dialog.getView().findViewById(R.id.tilDriverCode);
        // The wait ends on any error text; the assertion then pins which message it is.
        StandIn.idleWithServicesUntil(() -> code.getError() != null);

        assertEquals("The promo code is invalid.", String.valueOf(code.getError()));
        // StandIn.use() is called again only to reach its backend; the favourite list is read with
        // the token as the sole parameter.
        assertEquals(0, StandIn.use().backend.handle("customer/favorite", java.util.Collections.singletonMap("customer.token", token), null)
                .getJSONArray("favorite").length());
    }
}
