/*
 * Callbacks for choosing a driver's response: load start and finish, selection, acceptance or
 * rejection, order creation with its id and hashes, cancellation, errors and completion.
 */
package com.welroto.controller.mvp;

import com.welroto.model.entity.ResponseEntity;

public interface ChooseResponseListener
{
	boolean canProceed();

	void onLoadStarted();

	void onResponseAccepted(ResponseEntity responseEntity);

	void onError(String errorMsg);

	void onLoadFinished();

	void onOrderCreated(long orderId, String hash, String requestHash);

	void onCancelled();

	void onResponseRejected(ResponseEntity responseEntity);

	void onResponseSelected(ResponseEntity responseEntity);

	void onComplete();
}
