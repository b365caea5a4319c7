/*
 * Subclasses name an event and fill the properties map, which SendEvent.Builder reads from within
 * this package.
 */
package com.welroto.modules.statisu441tic.events.base;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseEvent {
    protected Map<String, Object> properties = new HashMap<>();

    protected abstract String provideEventName();

    Map<String, Object> getParameters() {
        return properties;
    }
}
