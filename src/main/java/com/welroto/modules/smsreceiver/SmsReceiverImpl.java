package com.welroto.modules.smsreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.welroto.modules.core.modules.smsreceiver.SmsReceiver;

import i.a.a_2;

import io.reactivex.ab;
import io.reactivex.l.b_2;

public class SmsReceiverImpl implements SmsReceiver {

    private BroadcastReceiver receiver;
    private final Context context;

    public SmsReceiverImpl(Context context) {
        this.context = context;
    }

    @Override
    public ab<String> observeSms() {
        stopListening();

        final b_2<String> subject = b_2.a();

        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(SmsReceiverImpl::onConnectSuccess);
        task.addOnFailureListener(error -> propagateError(subject, error));

        receiver = createReceiver(subject);
        context.registerReceiver(receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        return subject;
    }

    private static void onConnectSuccess(Void aVoid) {
        a_2.b("success connect");
    }

    private static void propagateError(b_2<String> subject, Exception error) {
        subject.onError(error);
    }

    @Override
    public void stopListening() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private BroadcastReceiver createReceiver(final b_2<String> subject) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    return;
                }
                if (subject == null) {
                    return;
                }
                Bundle extras = intent.getExtras();
                if (extras == null || !extras.containsKey(SmsRetriever.EXTRA_STATUS)) {
                    subject.onError(new Exception("Error receive data"));
                    return;
                }
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Other status codes are ignored.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        String sms = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        subject.onNext(sms);
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        subject.onError(new Exception("TIMEOUT"));
                        break;
                }
            }
        };
    }
}
