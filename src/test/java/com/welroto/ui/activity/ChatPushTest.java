/*
 * Sends chat and order-ready pushes straight into FcmMessaging.onMessageReceived, reads back what
 * NotificationManager's shadow recorded, and replays a notification's tap by building an activity
 * from the Intent saved in its content PendingIntent. The chat test posts three pushes from three
 * drivers, picks the first driver's notification among them, checks the untagged one was posted
 * too, and checks ChatActivity opened by its tap names that driver. The order-ready test starts
 * NavigationActivity first, then sends its tap through PayloadActivity, which is marked as not the
 * task root.
 */
package com.welroto.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.welroto.R;

import com.google.firebase.messaging.RemoteMessage;
import com.welroto.StandIn;
import com.welroto.controller.service.FcmMessaging;
import com.welroto.features.payloads.PayloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat push (with or without a tag) is shown as a notification; its tap opens the chat with that driver (also once another has written); the order-ready push's tap opens home. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {
    @Test
    public void chatPushIsShownAndItsTapOpensTheChat() throws Exception {
        StandInServer server = StandIn.use();
        StandIn.logIn("380501110027", "Iryna");
        // The first driver writes before two others, so his notification must still be found and
        // open his chat after later pushes.
        chatPush(server.addDriver("Taras", 50.45, 30.52), "Taras", "I am here", true);
        chatPush(server.addDriver("Petro", 50.46, 30.53), "Petro", "Coming", true); // another driver writes next
        chatPush(server.addDriver("Olha", 50.47, 30.54), "Olha", "On my way", false); // a push without a tag

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("I am here".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) shown = n;
        }
        assertEquals("I am here", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Combined with |=, so a single notification with the untagged text is enough to set it.
        boolean untagged = false;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            untagged |= "On my way".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(untagged);
        // getSavedIntent returns the Intent the PendingIntent wraps without firing it, so building
        // ChatActivity from it stands for the tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, tap).setup().get();
        TextView title = chat.findViewById(R.id.textview_title_toolbar_chat);
        // The toolbar title is filled only after the chat loads, so the test idles until it shows
        // the name before asserting.
        StandIn.idleUntil(() -> "Taras".contentEquals(title.getText()));
        assertEquals("Taras", title.getText().toString());
    }

    /**
     * The tag is "chat" plus the driver id when tagged, else null: driver id 7 gives "chat7". The
     * id goes into user_id as a decimal string.
     */
    private static void chatPush(long driver, String name, String text, boolean tagged) {
        RemoteMessage push = new RemoteMessage.Builder("app").addData("type", "chat_message")
                .addData("user_id", String.valueOf(driver)).addData("avatar", "").addData("username", name)
                .addData("interlocutor", "driver").setNotification(name, text, tagged ? "chat" + driver : null).build();
        // A fresh service per push; create() runs onCreate before the message is handed over.
        Robolectric.buildService(FcmMessaging.class).create().get().onMessageReceived(push);
    }

    @Test
    public void orderReadyPushTapOpensTheHomeScreen() throws Exception {
        StandIn.use();
        StandIn.logIn("380501110028", "Oksana");
        StandIn.launch(NavigationActivity.class); // the app runs
        RemoteMessage push = new RemoteMessage.Builder("app").addData("type", "current_order_response_notification")
                .setNotification("Nabi", "The driver is ready to take you", "ready").build();
        Robolectric.buildService(FcmMessaging.class).create().get().onMessageReceived(push);

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ActivityController<PayloadActivity> payload = Robolectric.buildActivity(PayloadActivity.class, tap);
        // With isTaskRoot false, PayloadActivity sees a task already under it, as when the app is
        // running.
        shadowOf(payload.get()).setIsTaskRoot(false);
        // StandIn.next gets the set-up PayloadActivity and NavigationActivity.class, the screen
        // the tap must lead to.
        StandIn.next(payload.setup().get(), NavigationActivity.class);
    }
}
