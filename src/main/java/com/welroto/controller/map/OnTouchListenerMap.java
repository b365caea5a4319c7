package com.welroto.controller.map;

/**
 * Callbacks for the start and end of a touch on the map.
 */
public interface OnTouchListenerMap {

	/**
	 * when touch map
	 */
	public void onTouchListner();
	
	/**
	 * when map touch ends
	 */
	public void onStopTouchListener();
	
}
