// Stand-in for play-services-auth-api-phone's SmsRetrieverClient (the served one needs the Google Play services
// app): starting the retriever succeeds; the SMS itself arrives as the SMS_RETRIEVED_ACTION broadcast.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    public SmsRetrieverClient(Context context) {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
