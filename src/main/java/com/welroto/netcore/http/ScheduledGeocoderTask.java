/*
 * Holds one pending reverse-geocode in a process-wide instance: schedule stores the coordinates
 * and callback after releasing any earlier builder, and run creates a fresh RequestBuilder to send
 * the geocode request. schedule must run before run, since a null location throws
 * NullPointerException there.
 */
package com.welroto.netcore.http;

import com.google.android.gms.maps.model.LatLng;

public class ScheduledGeocoderTask implements Runnable
{
	private LatLng location;
	RequestBuilder.RequestBuilderInterface callback;
	RequestBuilder builder;

	static ScheduledGeocoderTask instance;

	public static ScheduledGeocoderTask getInstance()
	{
		if (instance == null)
		{
			instance = new ScheduledGeocoderTask();
		}
		return instance;

	}

	public void schedule(LatLng latLng, RequestBuilder.RequestBuilderInterface callback)
	{
		clearTask();
		this.location = latLng;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		builder = new RequestBuilder(callback);
		builder.requestGeocodeByLocation(location.latitude, location.longitude);
	}

	public void releaseBuilder()
	{
		// Cancels and detaches the last builder but keeps the reference, so calling this again
		// only repeats the cleanup.
		if (builder != null)
		{
			builder.stopObserverWork();
			builder.unregisterRequestBuilder();
		}
	}

	public void clearTask()
	{
		releaseBuilder();
		// Only the callback is cleared; the stored location stays, so a later run still sends a
		// request but reports to no one.
		callback = null;
	}
}
