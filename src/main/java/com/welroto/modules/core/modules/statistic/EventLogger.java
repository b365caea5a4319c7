package com.welroto.modules.core.modules.statistic;

import com.welroto.modules.statisu441tic.User;
import com.welroto.modules.statisu441tic.events.base.SendEvent;

import java.util.List;

public interface EventLogger {
    void logEvent(SendEvent event);
    void logEventWithSource(SendEvent event, String fragmentName);
    void logEvents(List<SendEvent> events, String fragmentName);
    void setUser(User user);
    void setUserId(long userId);

    void flush();

    void logScreen(String screenTag);

    void logError(String source);

    void logTimestamp(long messageId);

}
