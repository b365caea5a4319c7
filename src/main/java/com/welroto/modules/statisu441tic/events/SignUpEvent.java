/*
 * Analytics event "Sign Up" with one property, "Enable permission", holding the list of strings
 * given to the constructor.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

import java.util.List;

public class SignUpEvent extends BaseEvent {
    public SignUpEvent(List<String> enablePermission){
        properties.put("Enable permission",enablePermission);
    }

    @Override
    protected String provideEventName() {
        return "Sign Up";
    }
}
