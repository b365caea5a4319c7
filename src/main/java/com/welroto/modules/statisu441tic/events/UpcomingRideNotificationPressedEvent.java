/*
 * Analytics event named "Upcoming ride notification pressed" that adds no properties of its own.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class UpcomingRideNotificationPressedEvent extends BaseEvent {

    @Override
    protected String provideEventName() {
        return "Upcoming ride notification pressed";
    }
}
