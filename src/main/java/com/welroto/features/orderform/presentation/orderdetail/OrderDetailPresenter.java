/*
 * Presenter contract tied to an OrderDetailView through BasePresenter. Most click methods share
 * names with the fragment handlers the view binder wires, though the binder's onHeaderFormClicked
 * has no counterpart here; point, form height and advice-close callbacks make up the rest.
 */
package com.welroto.features.orderform.presentation.orderdetail;

import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.selectpoint.Point;

public interface OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    void onEditDepartureClicked();

    void onEditDestinationClicked();

    void onSetupFutureTripTimeClicked();

    void onClearFutureTripTimeClicked();

    void onPointChanged(Point point);

    void onAddStopClicked();

    void onOptionsClicked();

    void onPromoCodeChangeClicked();

    void onClearPromoCodeClicked();

    void onPaymentTypeClicked();

    void onFindDriversClicked();

    void onFormHeightChanged(float y);

    void onFindDriversAdviceCloseClicked();
}
