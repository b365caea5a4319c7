/*
 * Analytics event reported under the name "DriverProfile opened", with no properties of its own.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class ProfileOpenedEvent extends BaseEvent {

    @Override
    protected String provideEventName() {
        return "DriverProfile opened";
    }
}
