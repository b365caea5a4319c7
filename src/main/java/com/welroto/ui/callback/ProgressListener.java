/*
 * Lets a screen ask its host to show or hide a progress indicator.
 */
package com.welroto.ui.callback;

public interface ProgressListener {

    void onProgressShow();

    void onProgressHide();
}
