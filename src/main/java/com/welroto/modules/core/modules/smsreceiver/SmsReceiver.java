/*
 * Contract to observe incoming SMS texts as strings and to stop listening.
 */
package com.welroto.modules.core.modules.smsreceiver;

import io.reactivex.Observable;

public interface SmsReceiver {
    void stopListening();

    Observable<String> observeSms();
}
