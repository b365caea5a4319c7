/*
 * Adds a driver to the customer's favourites and removes him again, both through
 * MyDriversActivity. The test waits for the empty-list message first, so the initial load has
 * finished. It then opens AddDriverDialog from the action button and enters the code built from
 * the new driver's id. Once the list shows one row, it lays the list out, checks the name and
 * deletes the row. Finally it checks both the adapter count and the server's favourite list for
 * this user's stored token.
 */
package com.welroto.features.mydrivers.presentation;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.adddriver.presentation.AddDriverDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** A logged-in user adds a driver to "my drivers" by the driver's code, sees him listed, and removes him. */
@RunWith(RobolectricTestRunner.class)
public class MyDriversTest {
    @Test
    public void addsADriverByCodeAndRemovesHim() throws Exception {
        StandInServer server = StandIn.use();
        StandIn.logIn("380501110015", "Olga");
        long driver = server.addDriver("Ivan", 50.45, 30.52);
        // The activity is built directly, without going through the home screen, with the login
        // above already in place.
        MyDriversActivity activity = Robolectric.buildActivity(MyDriversActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMyDrivers);
        // The empty-list message becoming visible marks the end of the first load, with no
        // favourites yet.
        StandIn.idleWithServicesUntil(() -> activity.findViewById(R.id.tvEmptyListMessage).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.fabAction).performClick();
        StandIn.idleUntil(() -> false);
        // The dialog is looked up by the tag equal to AddDriverDialog's class name.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(AddDriverDialog.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.etDriverCode)).setText("D" + driver);
        dialog.getView().findViewById(R.id.btnAddDriver).performClick();
        StandIn.idleWithServicesUntil(() -> list.getAdapter().getItemCount() == 1);
        // Layout makes the single row exist as child 0, which both the name check and the delete
        // click use.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Ivan", ((TextView) list.getChildAt(0).findViewById(R.id.tvDriverName)).getText().toString().trim());

        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        StandIn.idleWithServicesUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // The server's list is read with the token stored under "usr_token" and must be empty
        // after the delete.
        assertEquals("[]", server.backend.handle("customer/favorite", java.util.Collections.singletonMap("customer.token",
                (String) com.orhanobut.hawk.Hawk.get("usr_token")), null).getJSONArray("favorite").toString());
    }
}
