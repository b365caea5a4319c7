/*
 * Builds orders through the order form on the home screen and checks what reaches StandInServer.
 * orderForm, screen and tap are public static helpers that other tests share. orderForm locates
 * the user at Maidan and picks a destination through ChooseAddressActivity, then waits for
 * OrderDetailFragment. screen finds the page currently shown inside OrderFormFragment, and tap
 * clicks a view on it and waits for the next page class. findDrivers presses the search button and
 * confirms the pickup. Each test ends by reading the created order back from the server through
 * orders and comparing its fields with what was entered.
 */
package com.welroto.features.orderform.presentation;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.chooseaddress.presentation.ChooseAddressActivity;
import com.welroto.features.chooseaddress.presentation.ChooseAddressTest;
import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.features.createorder.presentation.CreateOrderTest;
import com.welroto.features.driverssearch.presentation.DriversSearchFragment;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentFragment;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailFragment;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsFragment;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentFragment;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeFragment;
import com.welroto.features.selectpoint.presentation.SelectPointActivity;
import com.welroto.ui.activity.NavigationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order built on the home screen (pets, a comment, a stored card; a promo code refused on the way) goes to the drivers search;
 * one with a time set goes to the stand-in as a future ride and is counted in the drawer; a stop added goes on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFormTest {
    /** The home screen (launched at Maidan) with the order form for a ride to the first place found for the query. */
    public static CreateOrderFragment orderForm(String query) throws Exception {
        // views animate as drawn, as on a device (a view taken off the screen mid-animation does not finish it)
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        // The device location is set to the Maidan coordinates; the pickup label is expected to
        // resolve from them.
        android.location.Location here = CreateOrderTest.at(50.4501, 30.5234);
        NavigationActivity navigation = StandIn.launch(NavigationActivity.class);
        CreateOrderFragment home = CreateOrderTest.home(navigation);
        CreateOrderTest.located(home, here);
        // Picking a destination before the pickup has resolved would start the form without a
        // pickup, so the test waits for "Maidan" first.
        StandIn.idleWithServicesUntil(() -> CreateOrderTest.pickup(home).contains("Maidan"));
        // ChooseAddressTest opens the address chooser from the home screen, picks the first match
        // for the query and hands the result back to the navigation activity.
        ChooseAddressActivity choose = ChooseAddressTest.whereTo(navigation, home);
        ChooseAddressTest.pick(choose, query);
        ChooseAddressTest.handBack(navigation, choose);
        // The form's detail page appears only once the chosen destination has been taken in.
        StandIn.idleWithServicesUntil(() -> screen(home) instanceof OrderDetailFragment);
        return home;
    }

    /** The order form's screen now shown. */
    public static Fragment screen(CreateOrderFragment home) {
        // The order form sits among home's child fragments, and its current page is the fragment
        // in flContent inside it; the method returns null while no OrderFormFragment is attached.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderFormFragment) return f.getChildFragmentManager().findFragmentById(R.id.flContent);
        }
        return null;
    }

    /** Taps a view of the order form's screen now shown, then waits for the screen of the given class. */
    public static Fragment tap(CreateOrderFragment home, int id, Class<?> next) throws InterruptedException {
        // The click goes to the page shown now, and the method returns only when a page of the
        // class next is shown, such as OrderOptionsFragment after tapping the empty options row.
        screen(home).getView().findViewById(id).performClick();
        StandIn.idleWithServicesUntil(() -> next.isInstance(screen(home)));
        return screen(home);
    }

    /** "Find drivers" on the order detail, then the pickup confirmed on the map. */
    static void findDrivers(CreateOrderFragment home) throws InterruptedException {
        screen(home).getView().findViewById(R.id.btnFindDrivers).performClick();
        TextView pickup = home.getView().findViewById(R.id.tvConfirmDepartureAddress);
        // The pickup label must read the full "Maidan Nezalezhnosti" before the departure is
        // confirmed, so the order carries the resolved pickup.
        StandIn.idleWithServicesUntil(() -> pickup.getText().toString().equals("Maidan Nezalezhnosti"));
        home.getView().findViewById(R.id.btnConfirmDeparture).performClick();
    }

    /** The customer's open orders at the stand-in: the current one (last=1) or the future ones (expected=1). */
    static JSONObject orders(StandInServer server, String token, String which) {
        // The which argument becomes a query key set to "1", selecting the current order (last) or
        // the future ones (expected).
        return server.backend.handle("customer/request", StandIn.q("customer.token", token, which, "1"), null);
    }

    @Test
    public void immediateOrderWithOptionsAndARefusedPromoGoesToTheSearch() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110006", "Taras");
        long card = server.addCard(token, "4111111111111111"); // bound before the start: the home screen stores the card list
        CreateOrderFragment home = orderForm("olympic");
        NavigationActivity navigation = (NavigationActivity) home.requireActivity();

        // The empty options row opens the options page, where the pets switch is turned on; the
        // order should then carry animals = 1.
        tap(home, R.id.vgEmptyOptions, OrderOptionsFragment.class).getView().findViewById(R.id.swHasPets).performClick();
        Fragment comment = tap(home, R.id.llComment, OrderCommentFragment.class);
        ((EditText) comment.getView().findViewById(R.id.etComment)).setText("Two bags");
        Thread.sleep(500); // the screen takes the text in after 300 ms of no typing
        StandIn.idleUntil(() -> true);
        // Saving the comment returns the form to the detail page.
        tap(home, R.id.btnSaveComment, OrderDetailFragment.class); // saves the options with the comment
        RecyclerView payments = tap(home, R.id.vgPaymentType, OrderPaymentFragment.class).getView().findViewById(R.id.rvPaymentTypes);
        StandIn.idleWithServicesUntil(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() == 2); // cash and the card
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 2000);
        // The card row is found by its shown name ending in 1111, the last four digits of the card
        // bound above.
        for (int i = 0; i < payments.getChildCount(); i++) {
            if (((TextView) payments.getChildAt(i).findViewById(R.id.tvName)).getText().toString().endsWith("1111")) payments.getChildAt(i).performClick();
        }
        // Choosing a payment row sends the form back to the detail page.
        StandIn.idleWithServicesUntil(() -> screen(home) instanceof OrderDetailFragment);
        Fragment promo = tap(home, R.id.vgPromoCode, OrderPromoCodeFragment.class);
        ((EditText) promo.getView().findViewById(R.id.etPromoCode)).setText("NOSUCH");
        // "NOSUCH" is submitted as a promo code the server is expected to refuse.
        promo.getView().findViewById(R.id.btnPromoCodeSubmit).performClick();
        String refused = home.getString(R.string.dialog_promocode_error_title);
        // The latest alert may be an earlier dialog, so the wait is for an alert whose title is
        // the promo-code error title.
        StandIn.idleWithServicesUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refused.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals(refused, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals(home.getString(R.string.dialog_promocode_error_message_invalid_promo),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The positive button dismisses the error, and the promo page stays open until back is
        // tapped below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(home, R.id.ivBack, OrderDetailFragment.class);
        findDrivers(home);
        // The drivers search is added to the activity's own fragment manager, not to home's
        // children, so that is where the wait looks.
        StandIn.idleWithServicesUntil(() -> navigation.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DriversSearchFragment));

        assertTrue(String.valueOf(navigation.getSupportFragmentManager().getFragments()),
                navigation.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DriversSearchFragment));
        // The order on the server must carry the destination, pets, comment and card choice, with
        // no promo key because the code was refused.
        JSONObject order = orders(server, token, "last").getJSONObject("request");
        assertEquals("Olympic Stadium", order.getString("address_dest"));
        assertEquals(1, order.getInt("animals"));
        assertEquals("Two bags", order.getString("message"));
        assertFalse(order.has("promo"));
        assertEquals("card", order.getString("pay"));
        // n_card must be the id that addCard returned for the bound card.
        assertEquals(card, order.getLong("n_card"));
    }

    @Test
    public void futureOrderIsConfirmedAndCountedAsAFutureRide() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110016", "Oksana");
        CreateOrderFragment home = orderForm("olympic");
        NavigationActivity navigation = (NavigationActivity) home.requireActivity();
        // Tomorrow is computed from the same clock the pickers use, so the expected date below
        // matches the one chosen.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        screen(home).getView().findViewById(R.id.tvFutureTripTime).performClick();
        StandIn.idleWithServicesUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as is DatePickerDialog.updateDate, so the month goes
        // across unchanged.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker follows the date picker on the same screen, so plain idleUntil is enough
        // here.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView chosen = screen(home).getView().findViewById(R.id.tvFutureTripTime);
        String hint = home.getString(R.string.hint_set_order_time);
        // The time label leaves its hint once a time is set; searching before that would not send
        // a future order.
        StandIn.idleWithServicesUntil(() -> !chosen.getText().toString().equals(hint));
        findDrivers(home);
        String confirmed = home.getString(R.string.label_you_created_confirmed_order);
        // A future order shows a confirmation dialog instead of the drivers search; its message
        // text identifies it.
        StandIn.idleWithServicesUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && confirmed.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertEquals(confirmed, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        JSONObject ride = orders(server, token, "expected").getJSONArray("requests").getJSONObject(0);
        tomorrow.set(Calendar.HOUR_OF_DAY, 12);
        tomorrow.set(Calendar.MINUTE, 30);
        // source_time is cut to its first 16 characters, the yyyy-MM-dd HH:mm part, so seconds on
        // the server side do not matter.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(tomorrow.getTime()), ride.getString("source_time").substring(0, 16));
        assertEquals("Olympic Stadium", ride.getString("address_dest"));
        android.support.v7.widget.RecyclerView drawer = navigation.findViewById(R.id.recycler_drawer_main);
        // The drawer is measured and laid out on each call so its rows pick up adapter changes
        // before the count at position 2 is read.
        java.util.function.Supplier<String> futureRides = () -> {
            drawer.measure(0, 0);
            drawer.layout(0, 0, 1000, 5000);
            return ((TextView) drawer.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_drawer_mess_count)).getText().toString();
        };
        // The drawer's count is expected to reach "1" for the single future ride just created.
        StandIn.idleWithServicesUntil(() -> "1".equals(futureRides.get()));
        assertEquals("1", futureRides.get());
    }

    @Test
    public void stopAddedOnTheFormIsOnTheOrdersWay() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110026", "Ivan");
        CreateOrderFragment home = orderForm("olympic");
        // The shadow is kept to hand the stop picker's result back to the activity that started
        // it.
        ShadowActivity navigation = shadowOf(home.requireActivity());

        screen(home).getView().findViewById(R.id.ivAddStop).performClick();
        // The host only records the start for result, so SelectPointActivity is built from that
        // recorded intent.
        Intent started = StandIn.startedForResult(home.requireActivity(), SelectPointActivity.class);
        SelectPointActivity select = Robolectric.buildActivity(SelectPointActivity.class, started).setup().get();
        EditText input = select.findViewById(R.id.etPlaceInput);
        RecyclerView places = select.findViewById(R.id.rvAddress);
        input.setText("lavra");
        StandIn.idleWithServicesUntil(() -> places.getAdapter().getItemCount() > 0);
        String name = ChooseAddressTest.pickFirst(places); // a place found by text is not an exact address: picked twice
        // After the first pick, the input takes the place's name and a new list of matches loads,
        // from which the second pick is made.
        StandIn.idleWithServicesUntil(() -> input.getText().toString().equals(name) && places.getAdapter().getItemCount() > 0);
        ChooseAddressTest.pickFirst(places);
        StandIn.idleWithServicesUntil(select::isFinishing);
        // The picker's result is delivered by hand with RESULT_OK, since the host does not route
        // it back on its own.
        navigation.receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(select).getResultIntent());
        TextView stops = screen(home).getView().findViewById(R.id.tvPlaceDestination);
        // The destination label changes from only "Olympic Stadium" once the stop is part of the
        // way.
        StandIn.idleWithServicesUntil(() -> !stops.getText().toString().equals("Olympic Stadium"));
        findDrivers(home);
        // Reading the order before the server holds it would fail on a missing "request", so the
        // test polls for it.
        StandIn.idleWithServicesUntil(() -> orders(server, token, "last").has("request"));

        org.json.JSONArray way = orders(server, token, "last").getJSONObject("request").getJSONArray("waypoints");
        // The way has three points: the pickup, the stop at index 1 and the destination at index
        // 2.
        assertEquals(3, way.length());
        assertEquals("Kyiv Pechersk Lavra", way.getJSONObject(1).getString("address"));
        assertEquals("Olympic Stadium", way.getJSONObject(2).getString("address"));
    }
}
