/*
 * Job that reads the current Firebase instance ID token whenever work is enqueued. It registers
 * the token on the server with requestSyncRegId, tagged with the driver or client package name.
 * The intent's contents are not used, and the request callbacks ignore the outcome.
 */
package com.welroto.controller.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welroto.BaseNabiApplication;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.util.BuildUtils;

public class SyncIdService extends JobIntentService implements RequestBuilder.RequestBuilderInterface {

    public static void startSyncId(Context context, Intent intent){
        // Every piece of work for this class must use job id 1001, which is distinct from
        // LocalizationService's 1000.
        enqueueWork(context, SyncIdService.class, 1001, intent);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        sendTokenToServer();
    }

    private void sendTokenToServer() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // This service receives the request callbacks below.
        RequestBuilder builder = new RequestBuilder(this);
        String appPackage = BuildUtils.isDriverApp(BaseNabiApplication.getAppContext()) ? "com.welroto.driver" : "com.welroto.client";
        builder.requestSyncRegId(token, appPackage);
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
