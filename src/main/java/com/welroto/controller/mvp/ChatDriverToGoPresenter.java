/*
 * Prepares a list of request/response pairs for a driver chat list and fills one row view at a
 * time from them. setEntries filters the list in place, then getCount and bindItem read that same
 * filtered list by position, and onItemClick hands the chosen pair to the list view. Both views
 * must be set before bindItem or onItemClick runs, since they are called without null checks.
 */
package com.welroto.controller.mvp;

import android.content.Context;

import com.welroto.R;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.CurrencyUtils;
import com.welroto.util.date.DateConstants;
import com.welroto.util.date.DateTimeUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatDriverToGoPresenter
{
	/**
	 * Shared with the caller: setEntries keeps the given list itself, so removals here also shrink
	 * the caller's list.
	 */
	List<ActiveOrder.EntryRequestResponse> entries;

	private ChatDriverToGoItemView itemView;

	private ChatDriverToGoListView listView;

	public void setItemView(ChatDriverToGoItemView itemView)
	{
		this.itemView = itemView;
	}

	public void setListView(ChatDriverToGoListView listView)
	{
		this.listView = listView;
	}

	public void setEntries(List<ActiveOrder.EntryRequestResponse> entries)
	{
		this.entries = entries;
		// Invalid entries are dropped from the list before the adapter counts it
		for (Iterator<ActiveOrder.EntryRequestResponse> it = entries.iterator(); it.hasNext(); )
		{
			// Removal goes through the iterator, which is the only way to delete during this loop
			// without a ConcurrentModificationException.
			if (!isValidEntry(it.next()))
			{
				it.remove();
			}
		}
	}

	public int getCount()
	{
		return entries.size();
	}

	public void bindItem(int position, Context context)
	{
		// The key is the request, and the value is the response whose creator supplies the driver,
		// price and car data.
		Map.Entry<RequestEntity, ResponseEntity> entry = entries.get(position);

		// Invalid entries are dropped from the list instead of being shown
		if (!isValidEntry(entry))
		{
			// Removing here shifts later positions down by one, and this call returns without
			// setting anything on the item view.
			entries.remove(position);
			return;
		}
		RequestEntity requestEntity = entry.getKey();
		ResponseEntity responseEntity = entry.getValue();
		DriverEntity driverEntity = responseEntity.getResponseCreator();
		String currencySymbol = driverEntity.getCurrency().getCurrencySymbol();

		// With an approximate price the row shows it, and shows the discount only if an
		// undiscounted price exists; otherwise it falls back to the driver's landing price in the
		// "from" template with the discount hidden.
		if (responseEntity.hasApproximatePricePrice())
		{
			String preparedPrice = formatPrice(responseEntity.getApproximatePrice(),
					currencySymbol
			);
			itemView.setPrice(preparedPrice);

			if (responseEntity.hasUndiscountedPrice())
			{
				String priceString = formatPrice(
						responseEntity.getUndiscountedApproxPrice().getPrice(),
						currencySymbol
				);

				itemView.setUndiscountedPrice(priceString);
				itemView.showDiscount();
			}
			else
			{
				itemView.hideDiscount();
			}
		}
		else
		{
			String preparedPrice = formatPriceFrom(driverEntity.getLandingPrice(),
					currencySymbol,
					context
			);
			itemView.setPrice(preparedPrice);
			itemView.hideDiscount();
		}

		// Time and destination are set or hidden only inside this block, so for a driver without a
		// car this call leaves car, time and destination untouched.
		if (driverEntity.getDriverCar() != null)
		{
			String carInfo =
					driverEntity.getDriverCar().getCarBrand() + " "
							+ driverEntity.getDriverCar().getCarModel() + " "
							+ driverEntity.getDriverCar().getCarNumber();
			itemView.setCarInfo(carInfo);

			if (requestEntity.hasSourceTime())
			{
				// Source time is parsed with the full date-time format and rewritten as day, short
				// month, year and 24-hour time in the current locale.
				String timeString = DateTimeUtils.convertDateFormatWithParser(
						requestEntity.getSourceTime(),
						DateConstants.fullDateTimeFormat,
						"dd MMM yyyy HH:mm",
						ConfigurationUtils.getCurrentLocale()
				);

				itemView.setTime(timeString);
			}
			else
			{
				itemView.hideTime();
			}

			if (requestEntity.getDestPlace() != null)
			{
				// A sub-name goes on a second line under the place name.
				if (requestEntity.getDestPlace().getPlaceSubName() != null)
				{
					itemView.setDestination(
							requestEntity.getDestPlace().getPlaceName() + "\n" + requestEntity
									.getDestPlace()
									.getPlaceSubName()
					);
				}
				else
				{
					itemView.setDestination(requestEntity.getDestPlace().getPlaceName());
				}
			}
			else
			{
				itemView.hideDestination();
			}
		}
	}

	/**
	 * Rejects pairs missing a request, a response or its creator, and requests marked exclusive or
	 * arrived; returns true only when none of these holds.
	 */
	private boolean isValidEntry(Map.Entry<RequestEntity, ResponseEntity> entry)
	{
		RequestEntity requestEntity = entry.getKey();
		ResponseEntity responseEntity = entry.getValue();

		return !(requestEntity == null   ||
				responseEntity == null  ||
				responseEntity.getResponseCreator() == null   ||
				requestEntity.isExclusive()  ||
				requestEntity.isArrived());
	}

	private String formatPrice(float price, String currency)
	{
		return CurrencyUtils.formatPrice(price, currency);
	}

	/**
	 * The price is formatted first and then put into the localized template, so the template needs
	 * one string placeholder.
	 */
	private String formatPriceFrom(float price, String currency, Context context)
	{
		return String.format(context.getString(R.string.price_from_template),
				CurrencyUtils.formatPrice(price, currency)
		);
	}

	public void onItemClick(int position)
	{
		// Position indexes the filtered list, matching what getCount reported.
		listView.onEntrySelected(entries.get(position));
	}
}
