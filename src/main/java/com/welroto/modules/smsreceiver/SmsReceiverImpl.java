/*
 * Turns SMS messages delivered through the Play services SMS Retriever into an RxJava stream of
 * message bodies. observeSms drops any earlier registration, starts the retriever, and registers a
 * broadcast receiver bound to a fresh PublishSubject, then returns that subject. The receiver
 * pushes each successful message into the subject; a failed start, a missing status or a timeout
 * ends it with an error. The single receiver field is the state that observeSms and stopListening
 * keep in step.
 */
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

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SmsReceiverImpl implements SmsReceiver {

    /**
     * Holds the one live registration, or null when nothing is registered; stopListening relies on
     * the null to skip unregistering.
     */
    private BroadcastReceiver receiver;
    private final Context context;

    public SmsReceiverImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> observeSms() {
        // Unregistering first keeps at most one receiver registered at a time; a subject returned
        // by an earlier call gets no further items.
        stopListening();

        final PublishSubject<String> subject = PublishSubject.create();

        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(SmsReceiverImpl::onConnectSuccess);
        task.addOnFailureListener(error -> propagateError(subject, error));

        receiver = createReceiver(subject);
        // Requiring SmsRetriever.SEND_PERMISSION limits which senders can deliver this broadcast;
        // with a null handler, onReceive runs on the main thread.
        context.registerReceiver(receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
        // PublishSubject only delivers items emitted after subscription, so a message that arrives
        // before the caller subscribes is lost.
        return subject;
    }

    private static void onConnectSuccess(Void aVoid) {
        Timber.d("success connect");
    }

    private static void propagateError(PublishSubject<String> subject, Exception error) {
        subject.onError(error);
    }

    @Override
    public void stopListening() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private BroadcastReceiver createReceiver(final PublishSubject<String> subject) {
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
                // A missing status terminates the subject with an error, and RxJava ignores later
                // onNext calls on it.
                if (extras == null || !extras.containsKey(SmsRetriever.EXTRA_STATUS)) {
                    subject.onError(new Exception("Error receive data"));
                    return;
                }
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Other status codes are ignored.
                switch (status.getStatusCode()) {
                    // Example: a SUCCESS status carrying an SMS text emits that text and leaves
                    // the subject open for further messages.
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
