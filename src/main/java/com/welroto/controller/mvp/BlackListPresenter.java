/*
 * Loads the user's black list over the network, holds it in BlackList, and drives a list view plus
 * a dialog for one selected entry. RequestBuilder reports back through the RequestBuilderInterface
 * methods, which branch on request type: a fetch fills the list and shows content or the empty
 * state, and a removal updates the dialog. The list view must be attached before loading, because
 * the callbacks call it without a null check. The dialog is attached after selectItem and detached
 * with the selection cleared, and destroy stops the latest request and dismisses the dialog.
 */
package com.welroto.controller.mvp;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.container.EntityListContainer;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;

import java.util.ArrayList;
import java.util.Collection;

public class BlackListPresenter implements RequestBuilder.RequestBuilderInterface
{
	private BlackListView listView;
	private BlackListDialogView dialogView;
	private BlackList<DriverEntity> blackList;
	/**
	 * Only the latest request is held: each load or remove creates a new builder, so stopRequests
	 * reaches only the last one.
	 */
	private RequestBuilder requestBuilder;

	public BlackListPresenter()
	{
		blackList = new BlackList<>();
	}

	public void attachView(BlackListView view)
	{
		listView = view;
	}

	private void releaseViews()
	{
		if (dialogView != null)
		{
			// Any attached dialog is dismissed before the list view is dropped.
			dialogView.dismissDialog();
		}
		listView = null;
	}

	private void stopRequests()
	{
		if (requestBuilder != null)
		{
			requestBuilder.stopObserverWork();
			requestBuilder.unregisterRequestBuilder();
		}
	}

	public void destroy()
	{
		stopRequests();
		releaseViews();
	}

	public void loadBlackList()
	{
		requestBuilder = new RequestBuilder(this);
		requestBuilder.requestBlacklist();
	}

	public void removeSelected()
	{
		requestBuilder = new RequestBuilder(this);
		// selectItem must have run first, since getSelected is null until then.
		requestBuilder.requestRemoveFromBlacklist(blackList.getSelected().getId());
	}

	@Override
	public void onRequestSendStarted(RequestTypes typeOfRequest)
	{
		// Removal and addition show progress on the dialog, so it must be attached for them; other
		// request types are ignored.
		switch (typeOfRequest)
		{
		case GET_BLACKLIST:
			listView.showLoading();
			break;
		case REMOVE_FROM_BLACKLIST:
		case ADD_TO_BLACKLIST:
			dialogView.showProgress();
			break;
		}
	}

	@Override
	public void onAnswerGetSucceeded(String response, RequestTypes typeOfRequest)
	{
		switch (typeOfRequest)
		{
		case GET_BLACKLIST:
			parseBlackList(response);
			break;
		case REMOVE_FROM_BLACKLIST:
			// Success only informs the dialog; the entry leaves the list separately through
			// removeEntry.
			if (dialogView != null)
			{
				dialogView.showRemoved();
			}
			break;
		}
	}

	@Override
	public void onAnswerGetFailed(RequestTypes typeOfRequest, int errorCode)
	{
		switch (typeOfRequest)
		{
		case GET_BLACKLIST:
			listView.showError();
			break;
		case REMOVE_FROM_BLACKLIST:
		case ADD_TO_BLACKLIST:
			if (dialogView != null)
			{
				dialogView.showError();
			}
			break;
		}
	}

	public void removeEntry(long id)
	{
		// An empty list skips the scan, and an unknown id leaves the list unchanged.
		if (!blackList.isEmpty())
		{
			removeEntryById(id);
		}
	}

	private void parseBlackList(String response)
	{
		ParserJsonIglow parser = new ParserJsonIglow();

		// A fresh BlackList drops the old items and any selection, so each fetch replaces the
		// whole list.
		blackList = new BlackList<>();

		ArrayList<DriverEntity> entityList = parser.parseBlacklist(response);
		blackList.addAll(entityList);


		if (!blackList.isEmpty())
		{
			listView.showContent();
		}
		else
		{
			listView.showEmptyState();
		}
	}

	public void bindItem(int position, BlackListItemView itemView)
	{
		// The name is preferred over the id; an entry without a name shows its numeric id.
		if (blackList.getItem(position).hasName())
		{
			itemView.showName(blackList.getItem(position).getName());
		}
		else
		{
			itemView.showId(blackList.getItem(position).getId());
		}

		if (blackList.getItem(position).hasImageName())
		{
			itemView.showImage(blackList.getItem(position).getImageName());
		}
		else
		{
			itemView.showDefaultImage();
		}
	}

	public void attachDialog(BlackListDialogView dialogView)
	{
		this.dialogView = dialogView;
		// Unlike the list paths, the image is passed without a hasImageName check.
		this.dialogView.showImage(blackList.getSelected().getImageName());

		if (blackList.getSelected().hasName())
		{
			this.dialogView.showName(blackList.getSelected().getName());
		}
		else
		{
			this.dialogView.showId(blackList.getSelected().getId());
		}

		// The car line, made of brand, model and number separated by spaces, is shown only for
		// drivers that have a car.
		if (blackList.getSelected().isDriver())
		{
			DriverEntity driver = blackList.getSelected();

			if (driver.getDriverCar() != null)
			{
				String carInfo =
						driver.getDriverCar().getCarBrand() + " "
								+ driver.getDriverCar().getCarModel() + " "
								+ driver.getDriverCar().getCarNumber();

				dialogView.showCarInfo(carInfo);
			}
		}
	}

	public void detachDialog()
	{
		dialogView = null;
		// getSelected stays null until the next selectItem, so removeSelected and
		// showSelectedImage need a new selection.
		blackList.clearSelection();
	}

	public int getItemCount()
	{
		return blackList.size();
	}

	public void selectItem(int position)
	{
		blackList.select(position);
		// The selection is stored before the view is notified, so the view can attach the dialog,
		// which reads the selection.
		listView.onItemSelected(blackList.getSelected().getId());
	}

	public void showItemImage(int position)
	{
		if (blackList.getItem(position).hasImageName())
		{
			listView.showImage(blackList.getItem(position).getImageName());
		}
	}

	public void showSelectedImage()
	{
		if (blackList.getSelected().hasImageName())
		{
			listView.showImage(blackList.getSelected().getImageName());
		}
	}

	private void removeEntryById(long id)
	{
		for (int i = 0; i < blackList.size(); i++)
		{
			if (blackList.getItem(i).getId() == id)
			{
				// Only the first match is removed before returning, and the empty state appears
				// once the last entry goes.
				blackList.removeAt(i);

				listView.notifyItemRemoved();

				if (blackList.isEmpty())
				{
					listView.showEmptyState();
				}
				return;
			}
		}
	}

	/**
	 * Wraps the container with a single selection; removeAt leaves selected untouched, so a
	 * removed item can stay selected until clearSelection.
	 */
	public static class BlackList<K extends UserEntity>
	{
		private EntityListContainer<K> container;
		private K selected;

		public BlackList()
		{
			container = new EntityListContainer<>();
		}

		public K getItem(int position)
		{
			return container.get(position);
		}

		public void addAll(Collection<K> drivers)
		{
			container.addAll(drivers);
		}

		public boolean isEmpty()
		{
			return container.isEmpty();
		}

		public int size()
		{
			return container.size();
		}

		public void removeAt(int position)
		{
			container.removeAt(position);
		}

		public K getSelected()
		{
			return selected;
		}

		public void select(int position)
		{
			selected = container.get(position);
		}

		public void clearSelection()
		{
			selected = null;
		}
	}
}
