/*
 * Callbacks BlackListPresenter uses to fill and update the dialog for the selected entry.
 */
package com.welroto.controller.mvp;

public interface BlackListDialogView
{
	void showName(final String name);

	void showId(final long id);

	void showImage(final String imageName);

	void showError();

	void showProgress();

	void showRemoved();

	void dismissDialog();

	void showCarInfo(String carInfo);
}
