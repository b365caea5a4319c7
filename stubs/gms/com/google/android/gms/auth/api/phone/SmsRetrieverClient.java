// Stand-in for play-services-auth-api-phone's SmsRetrieverClient (the served one needs the Google Play services
// app): starting the retriever succeeds; the SMS itself arrives as the SMS_RETRIEVED_ACTION broadcast, which a run
// or test sends. As in the real one, when none has come within 5 minutes a broadcast with Status TIMEOUT is sent.
package com.google.android.gms.auth.api.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    private static final long TIMEOUT_MILLIS = 5 * 60 * 1000L;

    private final Context context;

    public SmsRetrieverClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Void> startSmsRetriever() {
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                        .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)), SmsRetriever.SEND_PERMISSION);
            }
        };
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                main.removeCallbacks(timeout);
                context.unregisterReceiver(this);
            }
        }, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        main.postDelayed(timeout, TIMEOUT_MILLIS);
        // Always a success here; the library's task can fail, for example without Google Play
        // services.
        return Tasks.forResult(null);
    }
}
