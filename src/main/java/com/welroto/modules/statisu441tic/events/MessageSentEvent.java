/*
 * Analytics event "Message sent" with one boolean property under that same name, set from the
 * constructor argument.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class MessageSentEvent extends BaseEvent {


    public MessageSentEvent(boolean messageSent){
        properties.put("Message sent", messageSent);
    }

    @Override
    protected String provideEventName() {
        return "Message sent";
    }

}
