/*
 * When the view attaches, counts one more completed ride and asks the view to show the rate-app
 * prompt if the interactor says it is due.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.modules.base.BasePresenterImpl;

public class EndTripPresenterImpl extends BasePresenterImpl<EndTripView> implements EndTripPresenter {

    private final EndTripInteractor mInteractor;

    public EndTripPresenterImpl(EndTripView view,
                                EndTripInteractor interactor) {
        super(view);
        mInteractor = interactor;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Skipped for a restored view, so recreating the screen does not count the same ride
        // twice. The new count must be stored before the check, which reads it back. Example: a
        // stored 2 becomes 3, and with the flag on the prompt shows.
        if (!getView().isRestored()) {
            int ridesCount = mInteractor.getRidesCount() + 1;
            mInteractor.setRidesCount(ridesCount);
            if (mInteractor.isNeedShowRateAppNotification()) getView().showRateAppNotification();
        }
    }
}
