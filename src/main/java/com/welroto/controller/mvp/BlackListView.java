/*
 * Screen callbacks for the loading, content, empty and error states and for item selection.
 */
package com.welroto.controller.mvp;

public interface BlackListView
{
	void showLoading();

	void showContent();

	void showError();

	void showEmptyState();

	void notifyItemRemoved();

	void showImage(String url);

	void onItemSelected(long userId);
}
