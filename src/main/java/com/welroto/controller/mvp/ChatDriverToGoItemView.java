/*
 * Row view for one request/response pair; the presenter sets or hides price, discount, car, time
 * and destination.
 */
package com.welroto.controller.mvp;

public interface ChatDriverToGoItemView
{
	void setDestination(String destination);

	void setTime(String time);

	void setCarInfo(String carInfo);

	void setPrice(String price);

	void hideDiscount();

	void showDiscount();

	void setUndiscountedPrice(String undiscountedPrice);

	void hideDestination();

	void hideTime();
}
