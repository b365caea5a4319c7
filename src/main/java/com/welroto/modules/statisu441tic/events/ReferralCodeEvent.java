/*
 * Analytics event "Referral Code" with one boolean property, "Driver code", taken from the
 * constructor argument.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class ReferralCodeEvent extends BaseEvent {

    public ReferralCodeEvent(boolean driverCode){
        properties.put("Driver code",driverCode);
    }

    @Override
    protected String provideEventName() {
        return "Referral Code";
    }
}
