/*
 * Callback notified when responses have been updated.
 */
package com.welroto.controller.mvp;

public interface ResponsesUpdatesListener {

    void onResponsesUpdated();

}
