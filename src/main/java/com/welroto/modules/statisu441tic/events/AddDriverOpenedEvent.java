/*
 * Analytics event named "Add a driver opened" that adds no properties of its own.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class AddDriverOpenedEvent extends BaseEvent {

    @Override
    protected String provideEventName() {
        return "Add a driver opened";
    }
}
