/*
 * Receives the request/response entry the user tapped.
 */
package com.welroto.controller.mvp;

import com.welroto.model.entity.ActiveOrder;

public interface ChatDriverToGoListView
{
	void onEntrySelected(ActiveOrder.EntryRequestResponse entry);
}
