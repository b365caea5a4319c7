/*
 * Analytics event named "Decline from driver search" that adds no properties of its own.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class DeclineFromDriverSearchEvent extends BaseEvent {

    @Override
    protected String provideEventName() {
        return "Decline from driver search";
    }
}
