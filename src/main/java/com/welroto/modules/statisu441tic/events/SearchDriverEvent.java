/*
 * Analytics event "Search driver" that stores its six constructor values under fixed keys. The
 * strings go under "Drivers", "Payment", "Time" and "Comments", and the booleans under "Promocode
 * used" and "Baby chair".
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class SearchDriverEvent extends BaseEvent {

    public SearchDriverEvent(String drivers, String payment, boolean promocodeUsed, boolean babyChair, String time, String comments) {
        properties.put("Drivers", drivers);
        properties.put("Payment", payment);
        properties.put("Promocode used", promocodeUsed);
        properties.put("Baby chair", babyChair);
        properties.put("Time", time);
        properties.put("Comments", comments);
    }

    @Override
    protected String provideEventName() {
        return "Search driver";
    }
}
