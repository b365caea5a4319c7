// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessagingService (not served).
// A plain Android Service: a run or test delivers a push by calling onMessageReceived(RemoteMessage),
// and a new registration token by calling onNewToken(String).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String messageId) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
