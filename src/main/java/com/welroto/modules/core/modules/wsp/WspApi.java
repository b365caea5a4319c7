package com.welroto.modules.core.modules.wsp;

import io.reactivex.Observable;

/**
 * Public part of WspClient APIs
 */
public interface WspApi {
    /**
     * Stream of WspCommand values from the WSP client.
     */
    Observable<WspCommand> getCommandSubscription();
}
