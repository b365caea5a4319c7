/*
 * Implements EventLogger with methods that do nothing, so callers can log events, identify users
 * and queue events while nothing is sent. EventLoggerImpl.getInstance returns it when analytics is
 * unavailable.
 */
package com.welroto.modules.statisu441tic;

import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.statisu441tic.events.base.SendEvent;

import java.util.List;

public class EventLoggerEmpty implements EventLogger {

    @Override
    public void logFirstOrderCreated(long messageId) {

    }

    @Override
    public void reportSavedFirstOrderEvent() {

    }

    @Override
    public void logReferrer(String screenName) {

    }

    @Override
    public void logEvent(SendEvent name) {

    }

    @Override
    public void setUser(User user) {

    }

    @Override
    public void setUserId(long userId) {

    }

    /**
     * Events are not stored here, so a later sendQueuedEvents has nothing to send.
     */
    @Override
    public void queueEvents(List<SendEvent> events, String eventName) {

    }

    @Override
    public void addEventToQueue(SendEvent event, String source) {

    }

    @Override
    public void sendQueuedEvents(String source) {

    }
}
