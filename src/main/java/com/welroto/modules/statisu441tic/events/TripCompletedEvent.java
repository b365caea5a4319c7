/*
 * Analytics event "Trip completed" with three boolean properties set at construction: "Black list
 * added", "My Drivers added" and "Feedback and wishes".
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class TripCompletedEvent extends BaseEvent {

    public TripCompletedEvent(boolean blackListAdded, boolean myDriversAdded, boolean feedbackAndWishes) {
        properties.put("Black list added", blackListAdded);
        properties.put("My Drivers added", myDriversAdded);
        properties.put("Feedback and wishes", feedbackAndWishes);
    }

    @Override
    protected String provideEventName() {
        return "Trip completed";
    }
}
