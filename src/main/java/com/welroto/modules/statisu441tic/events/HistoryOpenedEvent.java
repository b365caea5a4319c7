/*
 * Analytics event named "History opened" that adds no properties of its own.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class HistoryOpenedEvent extends BaseEvent {

    @Override
    protected String provideEventName() {
        return "History opened";
    }
}
