/*
 * Holds the app user as a ClientEntity plus a list of drivers to draw on a map, and picks a marker
 * icon for each driver from its status. Each overload of addItemsToClientsDriversList replaces the
 * whole driver list, building it from a JSON string or a single driver and setting statuses on the
 * drivers that answered. createAppUser must run before the coordinate and id accessors, because
 * they dereference userApp. As a Parcelable it writes the list, the user and the marker drawable
 * in that order, and the Parcel constructor reads them back in the same order.
 */
package com.welroto.controller.map;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.ClientEntity;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for storing users on map
 */
public class UsersOnMapWork implements Parcelable
{
	public List<DriverEntity> driversClientsList;
	public ClientEntity userApp;
	private int userMarkerDrawable;

	/**
	 * Status codes read by getDrawableTypeForUsersArray; the fill methods set only STATUS_ACTIVE
	 * or STATUS_NOT_ACTIVE.
	 */
	public static final int STATUS_BUSY = 0;
	public static final int STATUS_ACTIVE = 1;
	public static final int STATUS_NOT_ACTIVE = 2;

	public boolean isUserNull()
	{
		return userApp == null;
	}

	public void createAppUser()
	{
		userApp = new ClientEntity();
		// setUserId dereferences userApp, so it has to follow the assignment; the id comes from
		// shared preferences.
		setUserId();
	}

	public UsersOnMapWork()
	{
		userMarkerDrawable = R.drawable.ic_marker_customer;
	}

	private void setUserId()
	{
		userApp.setId(SharedPreferencesWork.getInstance().getUserId());
	}

	public LatLng getUserCoordinates()
	{
		return userApp.getUserCurrentLocation();
	}

	public void setUserCoordinates(LatLng latLng)
	{
		userApp.setUserCurrentLocation(latLng);
	}

	public long getUserAppId()
	{
		return userApp.getId();
	}

	public int getDrawableTypeForUserMarker()
	{
		return userMarkerDrawable;
	}

	public void setDrawableTypeForUserMarker(int userMarkerDrawable)
	{
		this.userMarkerDrawable = userMarkerDrawable;
	}

	/**
	 * Allows to get icon for map marker
	 */
	public int getDrawableTypeForUsersArray(int position)
	{

		// Active and not-active drivers share the accepted icon, while busy and unknown statuses
		// get the plain driver marker; for example status 2 gives ic_driver_accepted.
		switch (driversClientsList.get(position).getStatus())
		{
			case STATUS_BUSY:

				return R.drawable.ic_marker_driver;
			case STATUS_ACTIVE:

			case STATUS_NOT_ACTIVE:
			return R.drawable.ic_driver_accepted;
			default:

				return R.drawable.ic_marker_driver;
		}

	}

	/** Fill list of cab drivers */
	public void addItemsToClientsDriversList(String string, List<ResponseEntity> responseEntityList)
	{
		driversClientsList = new ArrayList<>();

		ParserJsonIglow parser = new ParserJsonIglow();

		List<DriverEntity> list = parser.parseDrivers(string);

		// Only parsed drivers whose id matches the creator of some response are kept and marked
		// active, and a driver matching two responses is added twice; a null or empty response
		// list leaves the list empty.
		if (responseEntityList != null && !responseEntityList.isEmpty())
		for (ResponseEntity entity : responseEntityList)
		{
			for (DriverEntity driverEntity : list)
			{
				if (entity.getResponseCreator().getId() == driverEntity.getId())
				{
					driverEntity.setStatus(STATUS_ACTIVE);
					driversClientsList.add(driverEntity);
				}
			}
		}
	}

	/** Fill list of cab drivers */
	public void addItemsToClientsDriversList(String string)
	{
		ParserJsonIglow parser = new ParserJsonIglow();

		// The parser result becomes the list as is, with no status changes.
		driversClientsList = parser.parseDrivers(string);
	}

	/** Fill list of cab drivers */
	public void addItemsToClientsDriversList(String string, ResponseEntity responseEntity)
	{
		driversClientsList = new ArrayList<>();

		ParserJsonIglow parser = new ParserJsonIglow();

		driversClientsList = parser.parseDriversByResponse(string, responseEntity);

		// Every parsed driver is kept and only the one that created the response is marked active;
		// with a null response no status is changed.
		if (responseEntity != null)
			for (DriverEntity driverEntity : driversClientsList)
			{
				if (responseEntity.getResponseCreator().getId() == driverEntity.getId())
				{
					driverEntity.setStatus(STATUS_ACTIVE);
				}
			}
	}

	/** Fill list with a single cab driver */
	public void addItemsToClientsDriversList(DriverEntity driverEntity)
	{
		driversClientsList = new ArrayList<>();

		if (driversClientsList.isEmpty())
		{
			driversClientsList.add(driverEntity);
			// The single driver is marked STATUS_NOT_ACTIVE, which still maps to the accepted
			// icon.
			driversClientsList.get(0).setStatus(STATUS_NOT_ACTIVE);
		}
	}

	public String getUserToken(Context context)
	{
		// The token is read from shared preferences.
		return SharedPreferencesWork.getInstance().getUserToken();
	}

	public static final Creator<UsersOnMapWork> CREATOR = new Creator<UsersOnMapWork>()
	{
		@Override public UsersOnMapWork createFromParcel(Parcel in)
		{
			return new UsersOnMapWork(in);
		}

		@Override public UsersOnMapWork[] newArray(int size)
		{
			return new UsersOnMapWork[size];
		}
	};

	/**
	 * Fields are read in the same order writeToParcel writes them; changing one order without the
	 * other would mix up the fields.
	 */
	protected UsersOnMapWork(Parcel in)
	{
		driversClientsList = in.createTypedArrayList(DriverEntity.CREATOR);
		userApp = in.readParcelable(ClientEntity.class.getClassLoader());
		userMarkerDrawable = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedList(driversClientsList);
		dest.writeParcelable(userApp, flags);
		dest.writeInt(userMarkerDrawable);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
