/*
 * Checks the chat flow against chats kept by the server. A driver message and a support message
 * are seeded. The conversation list must show the driver's row with an unread count of 1 and his
 * text. The test opens that chat, sends a reply, confirms the server's transcript, marks the reply
 * read from the driver's side and expects the blue double tick. It then opens the support row and
 * expects that message to use view type 1. The helpers lay the list out before each lookup and
 * return empty values for rows not yet bound, so polling conditions stay false instead of
 * throwing.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A driver's message shows as an unread badge in the conversations; the user answers, it reaches the driver and shows as read; the support channel's message shows as the other party's. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Test
    public void receivesAMessageAnswersAndSeesItRead() throws Exception {
        StandInServer server = StandIn.use();
        String phone = "380501110017";
        StandIn.logIn(phone, "Olga");
        long driver = server.addDriver("Taras", 50.45, 30.52);
        server.driverSendChat(driver, phone, "I am here");
        server.supportSendChat(phone, "Welcome");

        ChatMembersListActivity members = Robolectric.buildActivity(ChatMembersListActivity.class).setup().get();
        RecyclerView list = members.findViewById(R.id.recylcer_history);
        // Row 1 is the driver's conversation and row 0 the support channel's, as the rest of the
        // test uses them.
        StandIn.idleWithServicesUntil(() -> "1".contentEquals(text(row(list, 1), R.id.txtview_chat_member_new_count)));
        assertEquals("I am here", text(row(list, 1), R.id.txtview_chat_net_fi_messtext));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.txtview_chat_member_new_count).getVisibility());

        row(list, 1).performClick();
        ChatActivity chat = StandIn.next(members, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.edittxt_chat_message)).setText("Coming");
        chat.findViewById(R.id.button_send_message).performClick();
        StandIn.idleWithServicesUntil(() -> server.chat(driver, phone).contains("customer: Coming"));
        // The transcript keeps both messages in order, each prefixed with its sender's side.
        assertEquals(java.util.Arrays.asList("driver: I am here", "customer: Coming"), server.chat(driver, phone));

        server.driverReadChat(driver, phone);
        RecyclerView messages = chat.findViewById(R.id.recycleview_for_chat);
        // Row 0 of the open chat is the user's reply; polling with services lets the read state
        // arrive.
        StandIn.idleWithServicesUntil(() -> ticks(row(messages, 0)) == R.drawable.ic_double_tick_blue);
        assertEquals("Coming", text(row(messages, 0), R.id.chat_message));
        assertEquals(R.drawable.ic_double_tick_blue, ticks(row(messages, 0)));

        chat.onBackPressed(); // the support channel's message is not the user's own (its sender is not the user)
        row(list, 0).performClick();
        RecyclerView support = StandIn.next(members, ChatActivity.class).findViewById(R.id.recycleview_for_chat);
        StandIn.idleWithServicesUntil(() -> "Welcome".equals(text(row(support, 0), R.id.chat_message)));
        // View type 1 is the layout the support message must get as the other party's.
        assertEquals(1, support.findViewHolderForAdapterPosition(0).getItemViewType());
    }

    /**
     * Lays the list out again on each call, so rows added since are bound. A missing holder yields
     * a new empty View, whose findViewById lookups return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Returns the resource id the tick drawable was made from, read through the shadow, or 0 while
     * there is no image yet, so it can be compared with R.drawable ids during polling.
     */
    private static int ticks(View row) {
        ImageView view = row.findViewById(R.id.imgview_ticks);
        return view == null || view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
