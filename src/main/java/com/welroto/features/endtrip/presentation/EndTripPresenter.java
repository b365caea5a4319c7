/*
 * Presenter contract for the end-trip activity; it adds nothing to the base presenter bound to
 * EndTripView.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.modules.base.BasePresenter;

public interface EndTripPresenter extends BasePresenter<EndTripView> {
}
