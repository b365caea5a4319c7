package com.welroto.features.chooseaddress.presentation;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.features.createorder.presentation.CreateOrderTest;
import com.welroto.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the home map's "where to" panel the user searches a destination by text, picks it, and the order has both places. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {
    /** Taps the home map's "where to" panel: the address screen it opens. */
    public static ChooseAddressActivity whereTo(NavigationActivity navigation, CreateOrderFragment home) throws InterruptedException {
        // Robolectric does not start the next activity on its own.
        home.getView().findViewById(R.id.cvSearchDestination).performClick();
        // The address screen is built from the intent the home screen started for a result, so
        // handBack can deliver its answer to the same request.
        return Robolectric.buildActivity(ChooseAddressActivity.class, StandIn.startedForResult(navigation, ChooseAddressActivity.class)).setup().get();
    }

    /** Types the query as destination and picks the first place found (twice: a place found by text is not an exact address). */
    public static String pick(ChooseAddressActivity choose, String query) throws InterruptedException {
        RecyclerView places = choose.findViewById(R.id.rvAddress);
        EditText destination = choose.findViewById(R.id.etDestination);
        destination.setText(query);
        // A row is tapped only once the list is shown and filled, because pickFirst takes child 0.
        StandIn.idleWithServicesUntil(() -> places.getVisibility() == View.VISIBLE && places.getAdapter().getItemCount() > 0);
        String name = pickFirst(places);
        // The first tap only copies the name into the field. The second tap waits until the list
        // is shown again.
        StandIn.idleWithServicesUntil(() -> destination.getText().toString().equals(name) && places.getVisibility() == View.VISIBLE);
        pickFirst(places);
        // The second tap chooses the exact address and finishes the screen, and handBack then
        // reads its result.
        StandIn.idleWithServicesUntil(choose::isFinishing);
        return name;
    }

    /** The address screen's answer goes back to the home screen. */
    public static void handBack(NavigationActivity navigation, ChooseAddressActivity choose) {
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The screen's own intent is passed so the result matches the request the home screen
        // started.
        shadowOf(navigation).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    /** Taps the first place listed; returns its name. */
    public static String pickFirst(RecyclerView places) {
        // Without measure and layout the list has no children and getChildAt(0) returns null.
        places.measure(0, 0);
        places.layout(0, 0, 480, 800);
        // Callers must have seen at least one item, otherwise first is null.
        View first = places.getChildAt(0);
        first.performClick();
        return ((TextView) first.findViewById(R.id.tvPlaceName)).getText().toString();
    }

    @Test
    public void destinationFoundByTextIsPickedForTheOrder() throws Exception {
        StandIn.logIn("380501110005", "Oksana");
        android.location.Location here = CreateOrderTest.at(50.4501, 30.5234);
        NavigationActivity navigation = StandIn.launch(NavigationActivity.class);
        CreateOrderFragment home = CreateOrderTest.home(navigation);
        CreateOrderTest.located(home, here);
        // The pickup is resolved before the address screen opens, so the order already has its
        // first place.
        StandIn.idleWithServicesUntil(() -> CreateOrderTest.pickup(home).contains("Maidan"));
        ChooseAddressActivity choose = whereTo(navigation, home);
        RecyclerView places = choose.findViewById(R.id.rvAddress);
        EditText destination = choose.findViewById(R.id.etDestination);

        // The list is first made to show, so the GONE check below proves it hides and not merely
        // that it never appeared.
        destination.setText("stadium");
        StandIn.idleWithServicesUntil(() -> places.getVisibility() == View.VISIBLE && places.getAdapter().getItemCount() > 0);
        destination.setText("nowhere street"); // no such place: the list goes
        StandIn.idleWithServicesUntil(() -> places.getVisibility() == View.GONE);
        assertEquals(View.GONE, places.getVisibility());
        assertEquals("Olympic Stadium", pick(choose, "olympic"));
        handBack(navigation, choose);

        StandIn.idleWithServicesUntil(() -> CreateOrderTest.places(home).contains("Olympic Stadium"));
        // The names are in order: pickup first, destination second.
        assertEquals("[Maidan Nezalezhnosti, Olympic Stadium]", CreateOrderTest.places(home));
    }
}
