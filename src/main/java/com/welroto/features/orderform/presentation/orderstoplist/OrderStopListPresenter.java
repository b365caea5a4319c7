/*
 * The contract for the stop-list presenter, with one callback for each user action the fragment or
 * adapter reports; positions are indexes into the shown stop list.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.selectpoint.Point;

public interface OrderStopListPresenter extends BasePresenter<OrderStopListView> {

    void onAddStopClicked();

    void onBackClicked();

    void onPointChanged(Point point);

    void onPointDeleteClicked(int position);

    void onPointEditClicked(int position);

    void onPointMoved(int fromPosition, int toPosition);

}
