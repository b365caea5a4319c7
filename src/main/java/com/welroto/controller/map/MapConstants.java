/*
 * Holds two millisecond durations used for map zoom timing.
 */
package com.welroto.controller.map;

public class MapConstants {
	
	public static final int ZOOM_CLICK_TIME_MS = 400;
	public static final int ZOOM_DRAG_TIME_MS = 50;

}
