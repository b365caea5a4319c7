/*
 * View contract for the end-trip activity, adding the rate-app prompt to the base view. EMPTY does
 * nothing, reports itself as not restored and returns a null lifecycle.
 */
package com.welroto.features.endtrip.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;

public interface EndTripView extends BaseView {

    void showRateAppNotification();

    class EMPTY implements EndTripView {
        @Override
        public void showRateAppNotification() {
        }

        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }
    }
}
