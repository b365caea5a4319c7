/*
 * Presenter for the add-card screen, fed page-load events, retry taps and page starts by the view.
 */
package com.welroto.features.addcard.presentation;

import com.welroto.modules.base.BasePresenter;

public interface AddCardPresenter extends BasePresenter<AddCardView> {

    void onPageLoadError();

    void onPageLoaded(String successUrl);

    void onRetryClicked();

    void onPageStartLoading();
}
