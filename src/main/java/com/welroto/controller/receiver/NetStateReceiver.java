/*
 * Turns the system connectivity broadcast and two connection-state broadcasts from the web socket
 * service into calls on a ConnectionErrorCallback. Any other action is ignored.
 */
package com.welroto.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welroto.ui.callback.ConnectionErrorCallback;
import com.welroto.util.NetUtils;

public class NetStateReceiver extends BroadcastReceiver {

    ConnectionErrorCallback callback;

    public NetStateReceiver(ConnectionErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens without a callback or an action. A null action would also throw in the
        // string switch below.
        if (callback == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // A change with a network available calls onConnectionCancel, and a change without
                // one calls onConnectionRetry.
                if (NetUtils.isNetworkAvailable()) {
                    callback.onConnectionCancel();
                } else {
                    callback.onConnectionRetry();
                }
                break;
            // These strings must match the sender's actions exactly, character for character.
            case "com.welroto.clientcom.welroto.client.WSService.connectionFailed":
                callback.onOpenNetworkSettings();
                break;

            case "com.welroto.clientcom.welroto.client.WSService.connectionEstablished":
                callback.onConnectionDismissed();
                break;
        }

    }
}
