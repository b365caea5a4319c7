/*
 * Analytics event named "My drivers opened" that adds no properties of its own.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class MyDriversOpenedEvent extends BaseEvent {

    @Override
    protected String provideEventName() {
        return "My drivers opened";
    }
}
