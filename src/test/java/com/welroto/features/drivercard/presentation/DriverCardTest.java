/*
 * Checks the driver card reached from two places. From MyDriversActivity, with one driver made a
 * favourite by a direct backend call, the card's favourite toggle must first show the in-list
 * state. It must then remove the favourite after a confirmation dialog and add it back on a second
 * tap, each step checked against customer/favorite. From ChatActivity, opened on a chat the driver
 * started, tapping his photo opens the card. Its black list button, after a confirmation, must
 * turn active and put the driver in customer/blacklist.
 */
package com.welroto.features.drivercard.presentation;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.mydrivers.presentation.MyDriversActivity;
import com.welroto.ui.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The driver card. From "my drivers" its favourite button takes him out of "my drivers" and back; from a chat it puts him on the black list. */
@RunWith(RobolectricTestRunner.class)
public class DriverCardTest {
    @Test
    public void fromMyDriversTheCardRemovesAndAddsTheFavourite() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110016", "Olga");
        long driver = server.addDriver("Ivan", 50.45, 30.52);
        // The favourite is added with a code made of "D" and the driver's id; an id of 7 would be
        // sent as "D7".
        server.backend.handle("customer/favorite", StandIn.q("customer.token", token, "add", "1", "promocode", "D" + driver), null);

        MyDriversActivity myDrivers = Robolectric.buildActivity(MyDriversActivity.class).setup().get();
        RecyclerView list = myDrivers.findViewById(R.id.rvMyDrivers);
        // The wait ends when the backend's favourite has loaded as the single row; measure and
        // layout then make that row's view exist for the click.
        StandIn.idleWithServicesUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.cvItemContent).performClick();
        // The card is started as a separate activity, so the test waits for the started intent
        // before building the card from it with StandIn.next.
        StandIn.idleUntil(() -> org.robolectric.Shadows.shadowOf(myDrivers).peekNextStartedActivity() != null);
        DriverCardActivity card = StandIn.next(myDrivers, DriverCardActivity.class);
        // The wait needs the activated state as well as the view, so it ends only once the
        // favourite status has loaded.
        StandIn.idleWithServicesUntil(() -> card.findViewById(R.id.tvFavouriteFromMydrivers) != null
                && card.findViewById(R.id.tvFavouriteFromMydrivers).isActivated());
        TextView favourite = card.findViewById(R.id.tvFavouriteFromMydrivers);
        assertEquals("In My drivers", favourite.getText().toString());
        assertEquals("Ivan", ((android.support.v7.widget.Toolbar) card.findViewById(R.id.toolbar)).getTitle().toString());

        favourite.performClick();
        StandIn.idleWithServicesUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The state flips only after the dialog's positive button; the server's list is then
        // checked empty.
        StandIn.idleWithServicesUntil(() -> !favourite.isActivated());
        assertEquals("Add to My drivers", favourite.getText().toString());
        assertEquals(0, favourites(server, token).length());

        Thread.sleep(600); // the button takes one tap per 500 ms
        favourite.performClick();
        StandIn.idleWithServicesUntil(() -> favourite.isActivated());
        assertEquals("In My drivers", favourite.getText().toString());
        // The re-added favourite is the only entry, so index 0 must carry the driver's id.
        assertEquals(driver, favourites(server, token).getJSONObject(0).getLong("id"));
    }

    @Test
    public void fromAChatTheCardPutsTheDriverOnTheBlackList() throws Exception {
        StandInServer server = StandIn.use();
        String phone = "380501110116";
        String token = StandIn.logIn(phone, "Olga");
        long driver = server.addDriver("Petro", 50.45, 30.52);
        // The driver's message gives the chat its first row, whose photo later opens the card.
        server.driverSendChat(driver, phone, "Hello");

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createStartIntent(RuntimeEnvironment.getApplication(), driver, "", "driver")).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recycleview_for_chat);
        // Both the first row's photo and the driver's name in the title are awaited, so the chat
        // has loaded before the tap.
        StandIn.idleWithServicesUntil(() -> photo(messages) != null && "Petro".contentEquals(
                ((TextView) chat.findViewById(R.id.textview_title_toolbar_chat)).getText()));
        photo(messages).performClick();
        DriverCardActivity card = StandIn.next(chat, DriverCardActivity.class);
        StandIn.idleWithServicesUntil(() -> card.findViewById(R.id.tvBlacklist) != null
                && "Black list".contentEquals(((TextView) card.findViewById(R.id.tvBlacklist)).getText()));
        TextView blacklist = card.findViewById(R.id.tvBlacklist);
        // The button starts inactive; its activation after the confirmation is what the wait below
        // detects.
        assertEquals(false, blacklist.isActivated());

        blacklist.performClick();
        StandIn.idleWithServicesUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleWithServicesUntil(blacklist::isActivated);
        // Sending "list" as 1 reads the black list; its first entry must be the driver.
        assertEquals(driver, server.backend.handle("customer/blacklist", StandIn.q("customer.token", token, "list", "1"), null).getJSONArray("blacklist").getJSONObject(0).getLong("id"));
    }

    /**
     * Lays the list out at 480 by 1600 on each call so the first row can be bound;
     * findViewHolderForAdapterPosition gives null while position 0 has no holder, and the helper
     * then returns null so the wait keeps polling.
     */
    private static android.view.View photo(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView.findViewById(R.id.image_member_photo);
    }

    /**
     * Reads the token's favourite list; getJSONArray throws if the answer has no favorite key.
     */
    private static org.json.JSONArray favourites(StandInServer server, String token) throws Exception {
        JSONObject answer = server.backend.handle("customer/favorite", java.util.Collections.singletonMap("customer.token", token), null);
        return answer.getJSONArray("favorite");
    }
}
