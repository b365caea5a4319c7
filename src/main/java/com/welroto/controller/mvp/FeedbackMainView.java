/*
 * Main feedback screen: it supplies the message text and contact choice, and shows theme
 * selection, progress and results.
 */
package com.welroto.controller.mvp;

public interface FeedbackMainView {

    void showThemeNotSelected();

    void highlightTheme(int index);

    String getFeedbackText();

    boolean isContactRequested();

    void showProgress();

    void showSuccess();

    void showError();

    void showNoActiveOrder();

}
