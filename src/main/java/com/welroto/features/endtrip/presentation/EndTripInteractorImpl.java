/*
 * Passes ride counting through to the repository and decides on the rate prompt from the feature
 * flag combined with the stored count.
 */
package com.welroto.features.endtrip.presentation;

public class EndTripInteractorImpl implements EndTripInteractor {

    /**
     * Compared with ==, not >=. With the flag on, a count of 3 gives true, while 2 or 4 give
     * false, so the prompt falls only on the ride that brings the count to 3.
     */
    private static final int RIDES_COUNT_FOR_RATE_APP_NOTIFICATION = 3;

    private final EndTripRepository mRepository;

    public EndTripInteractorImpl(EndTripRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public boolean isNeedShowRateAppNotification() {
        return mRepository.isShowRateAppFeatureEnabled() && mRepository.getRidesCount() == RIDES_COUNT_FOR_RATE_APP_NOTIFICATION;
    }

    @Override
    public int getRidesCount() {
        return mRepository.getRidesCount();
    }

    @Override
    public void setRidesCount(int count) {
        mRepository.setRidesCount(count);
    }

}
