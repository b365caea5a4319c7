package com.welroto.controller.mvp;

import android.os.Parcelable;

/**
 * <b>Description:</b> contains interface for driver and cabstation response entities
 * <p/>
 */
public interface BaseResponse extends Parcelable
{
	/**
	 * <b>Description:</b> response types enum
	 * <p/>
	 */
	enum ResponseTypes
	{
	/**
	 * Implementations report which of these two kinds they are. Being Parcelable, they can be
	 * passed through a Parcel.
	 */
	DRIVER, CABSTATION;
	}

	/**
	 * Get the response type of this entity
	 *
	 * @return ResponseTypes enum
	 * @see ResponseTypes
	 */
	ResponseTypes getResponseType();

}
