/*
 * Contract between the blacklist screen and its presenter: show driver data, restore the chosen
 * reason and typed message, show an error alert and pass on a new end-trip info. EMPTY implements
 * every method as a no-op and reports the view as not restored.
 */
package com.welroto.features.endtrip.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.features.endtrip.presentation.dto.AddBlackList;
import com.welroto.modules.base.BaseView;

public interface AddBlackListView extends BaseView {

    void showDriverData(AddBlackList.Driver driver);

    void setReason(int reasonCode);

    void setMessage(String message);

    void showUnknownErrorAlert();

    void sendNewEndTrip(EndTripInfo info);

    class EMPTY implements AddBlackListView {

        @Override
        public void showDriverData(AddBlackList.Driver driver) {
        }

        @Override
        public void setReason(int reasonCode) {
        }

        @Override
        public void setMessage(String message) {

        }

        @Override
        public void showUnknownErrorAlert() {
        }

        @Override
        public void sendNewEndTrip(EndTripInfo info) {
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public Lifecycle getLifecycle() {
            // Returns null instead of a Lifecycle, so code holding this EMPTY view must not use
            // its lifecycle.
            return null;
        }
    }

}
