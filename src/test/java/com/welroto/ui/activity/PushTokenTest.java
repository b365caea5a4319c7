/*
 * Checks that push tokens reach the server. After the home screen launches, the server must hold
 * FirebaseInstanceId's token for the logged-in phone. A token then given to
 * FcmMessaging.onNewToken must replace it. Each step polls pushTokenOf for the phone.
 */
package com.welroto.ui.activity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welroto.StandIn;
import com.welroto.controller.service.FcmMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The push token: the home screen uploads the device's push token; a refreshed one is uploaded as it comes. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Test
    public void pushTokenReachesTheService() throws Exception {
        StandInServer server = StandIn.use();
        String phone = "79001112727";
        StandIn.logIn(phone, "Ann");
        StandIn.launch(NavigationActivity.class);
        String token = FirebaseInstanceId.getInstance().getToken();
        StandIn.idleUntil(() -> token.equals(server.pushTokenOf(phone)));
        assertEquals(token, server.pushTokenOf(phone));

        // create() runs the service's onCreate, so onNewToken is called on a created service.
        Robolectric.buildService(FcmMessaging.class).create().get().onNewToken("fresh:token");
        StandIn.idleUntil(() -> "fresh:token".equals(server.pushTokenOf(phone)));
        assertEquals("fresh:token", server.pushTokenOf(phone));
    }
}
