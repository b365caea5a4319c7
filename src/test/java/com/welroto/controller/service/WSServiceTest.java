/*
 * Runs two services under Robolectric against the server returned by StandIn.use.
 * LocalizationService's load work must fill Realm's currency table and DBHandler's languages. Then
 * WSService's start must connect the shared WSPSender, so that a pushed checkCurrentRequestStatus
 * comes back to the app as an ACTION_UPDATE_FUTURE_RIDE_LIST broadcast. After server.restart the
 * same sender must drop and reconnect, and a second push must yield the broadcast again. Each push
 * is sent only after the sender reports connected.
 */
package com.welroto.controller.service;

import android.content.Intent;

import com.welroto.StandIn;
import com.welroto.model.entity.CurrencyEntity;
import com.welroto.netcore.ws.WSPSender;
import com.welroto.persistence.database.DBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import nabi.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The localization lands in the store; WSService keeps its socket (also across a restart of the service) and runs the commands pushed on it. */
@RunWith(RobolectricTestRunner.class)
public class WSServiceTest {
    @Test
    public void servicesLoadTheLocalizationAndKeepTheSocket() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("380501110028", "Olena");
        // onHandleWork is called straight on the created service with the load action, so the work
        // runs inside the test call.
        Robolectric.buildService(LocalizationService.class).create().get()
                .onHandleWork(new Intent("localization.service.nabi.load"));
        StandIn.idleUntil(() -> Realm.getDefaultInstance().where(CurrencyEntity.class).count() > 0
                && !DBHandler.getInstance().getLanguages().isEmpty());
        assertTrue(Realm.getDefaultInstance().where(CurrencyEntity.class).count() > 0);
        assertFalse(DBHandler.getInstance().getLanguages().isEmpty());

        // startCommand(0, 1) delivers the intent given to buildService with flags 0 and start id
        // 1.
        Robolectric.buildService(WSService.class, new Intent()).create().startCommand(0, 1);
        StandIn.idleUntil(() -> WSPSender.getInstance(RuntimeEnvironment.getApplication()).isConnected());
        server.push(token, "checkCurrentRequestStatus", null);
        String pushed = "com.welroto.client.ACTION_UPDATE_FUTURE_RIDE_LIST";
        StandIn.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> pushed.equals(i.getAction())));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> pushed.equals(i.getAction())));

        // the service restarts: the socket drops, comes back by itself and gets the pushes again
        WSPSender sender = WSPSender.getInstance(RuntimeEnvironment.getApplication());
        // The sender is fetched before the restart, so both waits below watch the same WSPSender
        // instance.
        server.restart();
        StandIn.idleUntil(() -> !sender.isConnected());
        // Clearing after the drop and before reconnecting removes the first push's broadcast, so
        // the check below can only pass on one sent after the restart.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        StandIn.idleWithServicesUntil(sender::isConnected);
        server.push(token, "checkCurrentRequestStatus", null);
        StandIn.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> pushed.equals(i.getAction())));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> pushed.equals(i.getAction())));
    }
}
