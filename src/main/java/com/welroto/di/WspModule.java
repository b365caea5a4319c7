/*
 * Builds a WspClientImpl bound to the given Context and sets its connection timeout to 20 before
 * returning it as a WspClient.
 */
package com.welroto.di;

import android.content.Context;

import com.welroto.modules.core.modules.wsp.WspClient;
import com.welroto.modules.wsp.domain.WspClientImpl;

public class WspModule {
    WspClient provideWspClient(Context context) {
        WspClientImpl wspClient = new WspClientImpl(context);
        wspClient.setTimeoutConnection(20);
        return wspClient;
    }
}
