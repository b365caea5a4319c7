/*
 * Callbacks the fragment forwards to its presenter: back clicks, save clicks and throttled text
 * changes.
 */
package com.welroto.features.orderform.presentation.ordercomment;

import com.welroto.modules.base.BasePresenter;

public interface OrderCommentPresenter extends BasePresenter<OrderCommentView> {
    void onBackClicked();

    void onCommentChanged(String comment);

    void onSaveCommentClicked();
}
