/*
 * Analytics event named "Decline from driver selected" that adds no properties of its own.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class DeclineFromDriverSelectedEvent extends BaseEvent {

    @Override
    protected String provideEventName() {
        return "Decline from driver selected";
    }
}
