/*
 * Pairs a request to move to the next action with a success or failure result.
 */
package com.welroto.ui.callback;

public interface NextActionCallback {

    void onNextActionResult(boolean success);

    void onNextAction();
}
