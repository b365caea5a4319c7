/*
 * Analytics event "Change point A" that records two booleans, "Pencil used" and "Map used", both
 * supplied when the event is constructed.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class ChangePointAEvent extends BaseEvent {

    public ChangePointAEvent(boolean pencilUsed, boolean mapUsed) {
        properties.put("Pencil used", pencilUsed);
        properties.put("Map used", mapUsed);
    }

    @Override
    protected String provideEventName() {
        return "Change point A";
    }
}
