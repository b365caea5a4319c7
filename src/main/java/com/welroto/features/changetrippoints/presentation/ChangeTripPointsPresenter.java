/*
 * Receives the fragment's user events. Indexes and positions are list positions from the points
 * adapter, and onPointChanged carries the result of point selection.
 */
package com.welroto.features.changetrippoints.presentation;

import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.selectpoint.Point;

public interface ChangeTripPointsPresenter extends BasePresenter<ChangeTripPointsView> {

    void onCloseClicked();

    void onAddStopClicked();

    void onPointsRetryLoadClicked();

    void onChangePointsClicked();

    void onPointDeleteClicked(int index);

    void onPointEditClicked(int index);

    void onPointChanged(Point pointResult);

    void onPointMoved(int oldPosition, int newPosition);
}
