/*
 * Contract for an object that queues its default events and sends events.
 */
package com.welroto.modules.core.modules.statistic;

public interface EventOwner {
	void sendEvents();

	void addDefaultEventsToQueue();
}
