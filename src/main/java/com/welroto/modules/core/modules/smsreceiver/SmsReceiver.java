package com.welroto.modules.core.modules.smsreceiver;

import io.reactivex.ab;

public interface SmsReceiver {
    void stopListening();

    ab<String> observeSms();
}
