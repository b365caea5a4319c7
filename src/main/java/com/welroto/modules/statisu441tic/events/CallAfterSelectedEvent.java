/*
 * Analytics event "Call after selected" with one boolean property, "Was call key", set from the
 * constructor argument.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class CallAfterSelectedEvent extends BaseEvent {

    public CallAfterSelectedEvent(boolean wasCallKey) {
        properties.put("Was call key", wasCallKey);
    }

    @Override
    protected String provideEventName() {
        return "Call after selected";
    }
}
