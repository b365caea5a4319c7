/*
 * Builds the FutureRidesObserver binding from a WspClient, PreferenceManager and OrderApi supplied
 * by the caller.
 */
package com.welroto.di;

import com.welroto.api.OrderApi;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspClient;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;
import com.welroto.modules.featureridesobserver.FutureRidesObserverImpl;

public class FutureRidesObserverModule {

    /**
     * Constructs a new FutureRidesObserverImpl on every call and keeps no reference to it, so two
     * calls give two separate observers.
     */
    FutureRidesObserver createFutureRidesObserver(WspClient wspClient, PreferenceManager preferenceManager, OrderApi orderApi) {
        return new FutureRidesObserverImpl(wspClient, preferenceManager, orderApi);
    }
}
