/*
 * Handles Firebase Cloud Messaging events. Incoming pushes go to the app's NotificationManager
 * only when a user token is stored. Each new registration token is sent to the server through
 * RequestBuilder, tagged with the driver or client package name. The request callbacks exist to
 * satisfy the interface and ignore the results.
 */
package com.welroto.controller.service;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welroto.BaseNabiApplication;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.notifications.NotificationManager;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;

public class FcmMessaging extends FirebaseMessagingService implements RequestBuilder.RequestBuilderInterface {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Without a saved user token, incoming pushes are dropped.
        if (SharedPreferencesWork.getInstance().hasUserToken()) {
            Context context = getApplicationContext();
            new NotificationManager(context).handleMessage(context, remoteMessage);
        }
    }


    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // The refreshed token is sent to the server as soon as Firebase reports it.
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String token) {
        // This service is the request's callback, and its answers are ignored below.
        RequestBuilder builder = new RequestBuilder(this);
        // The server gets one of two fixed names, chosen by BuildUtils.isDriverApp.
        String appPackage = BuildUtils.isDriverApp(BaseNabiApplication.getAppContext()) ? "com.welroto.driver" : "com.welroto.client";
        builder.requestSyncRegId(token, appPackage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes requestType) {

    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {

    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {

    }
}
