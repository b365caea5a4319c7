/*
 * Lists the screen operations the presenter calls: progress indicators and enabled state for
 * loading, confirming and adding a stop, list and error visibility, and navigation to the point
 * picker. EMPTY is a do-nothing implementation of all of them.
 */
package com.welroto.features.changetrippoints.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.selectpoint.Point;

import java.util.List;

public interface ChangeTripPointsView extends BaseView, BaseViewState.NavigationSupport {

    void showChangePointsProgress();

    void hideChangePointsProgress();

    void setChangePointsFeatureEnabled(boolean featureEnabled);

    void setAddStopFeatureEnabled(boolean featureEnabled);

    void showLoadingProgress();

    void hideLoadingProgress();

    void setRetryLoadPointsFeatureEnabled(boolean featureEnabled);

    void showPointsLoadingError();

    void hidePointsLoadingError();

    /**
     * Takes display points from the dto package. navigateToSelectPointView instead takes the
     * select-point module's Point, which is imported above, because the two types share a simple
     * name.
     */
    void showPoints(List<com.welroto.features.changetrippoints.presentation.dto.Point> points);

    void hidePoints();

    void showChangePointsGeneralError();

    void navigateToSelectPointView(Point point);

    /**
     * Every method here does nothing, getLifecycle returns null and isRestored returns false, so
     * calls made through this view have no visible effect.
     */
    class EMPTY implements ChangeTripPointsView {

        @Override
        public void showChangePointsProgress() {

        }

        @Override
        public void hideChangePointsProgress() {

        }

        @Override
        public void setChangePointsFeatureEnabled(boolean featureEnabled) {

        }

        @Override
        public void setAddStopFeatureEnabled(boolean featureEnabled) {

        }

        @Override
        public void showLoadingProgress() {

        }

        @Override
        public void hideLoadingProgress() {

        }

        @Override
        public void setRetryLoadPointsFeatureEnabled(boolean featureEnabled) {

        }

        @Override
        public void showPointsLoadingError() {

        }

        @Override
        public void hidePointsLoadingError() {

        }

        @Override
        public void showPoints(List<com.welroto.features.changetrippoints.presentation.dto.Point> points) {

        }

        @Override
        public void hidePoints() {

        }

        @Override
        public void navigateToSelectPointView(com.welroto.modules.core.features.selectpoint.Point point) {

        }

        @Override
        public void showChangePointsGeneralError() {

        }

        @Override
        public Lifecycle getLifecycle() {
            // Returns null, so code that reads the lifecycle from this view gets nothing to
            // observe.
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void close() {

        }
    }
}
