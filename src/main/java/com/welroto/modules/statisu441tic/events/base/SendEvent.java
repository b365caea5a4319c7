/*
 * Packages an event's name, its parameter map and a list of tags into an object made through an
 * inner Builder. The builder collects tags, takes the name and the map from a BaseEvent in
 * fromEvent, and build passes all three to the private constructor.
 */
package com.welroto.modules.statisu441tic.events.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SendEvent {

    private List<String> tags;
    private Map<String, Object> parameters;
    private String eventName;

    private SendEvent() {
    }

    private SendEvent(String eventName, List<String> tags, Map<String, Object> parameters) {
        this.tags = tags;
        this.parameters = parameters;
        this.eventName = eventName;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Builder is an inner class, so a throwaway SendEvent is needed to create it; build returns a
     * different instance.
     */
    public static Builder newBuilder() {
        SendEvent message = new SendEvent();
        return message.new Builder();
    }

    @Override
    public boolean equals(Object aObject) {
        if (aObject instanceof SendEvent) {
            return ((SendEvent) aObject).eventName.equals(eventName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = tags != null ? tags.hashCode() : 0;
        hash = 31 * hash + (parameters != null ? parameters.hashCode() : 0);
        hash = 31 * hash + eventName.hashCode();
        return hash;
    }

    public class Builder {

        private List<String> tags;
        private Map<String, Object> parameters;
        private String eventName;

        private Builder() {
            tags = new ArrayList<>();
        }

        public Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public Builder fromEvent(BaseEvent event) {
            // Keeps the event's own map rather than a copy, so later changes to the event's
            // properties show in the built SendEvent.
            parameters = event.getParameters();
            eventName = event.provideEventName();
            return this;
        }

        public SendEvent build() {
            // The tags list is handed over by reference as well, so calling addTag after build
            // also changes the built event's tags.
            return new SendEvent(eventName, tags, parameters);
        }
    }
}
