package com.welroto.modules.core.modules.wsp;

import io.reactivex.ab;

/**
 * Public part of WspClient APIs
 */
public interface WspApi {
    ab<WspCommand> getCommandSubscription();
}
