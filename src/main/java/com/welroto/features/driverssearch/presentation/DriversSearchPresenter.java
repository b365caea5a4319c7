/*
 * Receives events from the drivers search view: map lifecycle points, the widened visible region
 * after camera moves, and menu, chat and cancel clicks.
 */
package com.welroto.features.driverssearch.presentation;

import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.modules.base.BasePresenter;

public interface DriversSearchPresenter extends BasePresenter<DriversSearchView> {
    void onMapCreated();

    void onMapReady();

    void onChangeVisibleRegion(VisibleRegion correctedVisibleRegion);

    void onNavMenuClicked();

    void onChatMessagesClicked();

    void onCancelOrderClicked();
}
