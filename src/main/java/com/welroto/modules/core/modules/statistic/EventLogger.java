/*
 * Contract for statistics events: log one directly, or add events under a queue key and later send
 * that key's queue, plus setting the user or user id and reporting referrers and first orders.
 */
package com.welroto.modules.core.modules.statistic;

import com.welroto.modules.statisu441tic.User;
import com.welroto.modules.statisu441tic.events.base.SendEvent;

import java.util.List;

public interface EventLogger {
    void logEvent(SendEvent event);
    /**
     * The queueKey is the same key later passed to sendQueuedEvents.
     */
    void addEventToQueue(SendEvent event, String queueKey);
    void queueEvents(List<SendEvent> events, String queueKey);
    void setUser(User user);
    void setUserId(long userId);

    void reportSavedFirstOrderEvent();

    void logReferrer(String url);

    void sendQueuedEvents(String queueKey);

    void logFirstOrderCreated(long orderId);

}
