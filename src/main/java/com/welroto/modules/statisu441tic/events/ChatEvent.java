/*
 * Analytics event "Chat" whose "Chat opened" property holds the integer passed to the constructor,
 * boxed as an Integer.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class ChatEvent extends BaseEvent {

    public ChatEvent(int chatOpened){
        properties.put("Chat opened",chatOpened);
    }

    @Override
    protected String provideEventName() {
        return "Chat";
    }
}
