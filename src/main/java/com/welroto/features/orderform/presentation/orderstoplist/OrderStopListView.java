/*
 * Lists the calls the presenter makes on the stop-list screen: open the point picker for a given
 * point, and show the stop list. EMPTY is a no-op implementation that has no lifecycle and reports
 * that it is not restored.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.selectpoint.Point;

import java.util.List;

public interface OrderStopListView extends BaseView {

    void navigateToSelectPointView(Point point);

    void showPoints(List<PlaceInfo> placeInfoList);

    class EMPTY implements OrderStopListView {

        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void navigateToSelectPointView(Point point) {

        }

        @Override
        public void showPoints(List<PlaceInfo> placeInfoList) {

        }

    }

}
