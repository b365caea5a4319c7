/*
 * Backs the repository with the preference manager. The ride count is read and written as that
 * manager's order count, and the feature flag comes from its rate-app dialog setting.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.modules.core.modules.persistance.PreferenceManager;

public class EndTripRepositoryImpl implements EndTripRepository {

    private final PreferenceManager mPreferenceManager;

    public EndTripRepositoryImpl(PreferenceManager preferenceManager) {
        this.mPreferenceManager = preferenceManager;
    }

    @Override
    public boolean isShowRateAppFeatureEnabled() {
        return mPreferenceManager.isRateAppDialogEnabled();
    }

    @Override
    public int getRidesCount() {
        return mPreferenceManager.getOrderCount();
    }

    @Override
    public void setRidesCount(int count) {
        mPreferenceManager.setOrderCount(count);
    }

}
