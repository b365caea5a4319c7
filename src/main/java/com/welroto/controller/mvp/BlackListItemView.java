/*
 * Row view filled by BlackListPresenter.bindItem with a name or id and an image.
 */
package com.welroto.controller.mvp;

public interface BlackListItemView
{
	void showName(final String name);

	void showId(final long id);

	void showImage(final String imageName);

	void showDefaultImage();
}
