package com.welroto.modules.statisu441tic.events.base;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseEvent {
    protected Map<String, Object> parameters = new HashMap<>();

    protected abstract String getEventName();

    Map<String, Object> getParameters() {
        return parameters;
    }
}
