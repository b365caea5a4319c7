/*
 * Callbacks a connection-error UI reports to: retry, cancel, open network settings, or dismissed.
 */
package com.welroto.ui.callback;

public interface ConnectionErrorCallback {

    void onConnectionRetry();

    void onConnectionCancel();

    void onOpenNetworkSettings();

    void onConnectionDismissed();
}
