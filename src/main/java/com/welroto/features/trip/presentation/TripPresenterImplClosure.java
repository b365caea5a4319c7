/*
 * Guava Function that maps each TripPoint to its name, so lists of trip points can be turned into
 * lists of names by transform helpers.
 */
package com.welroto.features.trip.presentation;

import com.google.common.base.Function;
import com.welroto.modules.core.features.changetrippoints.TripPoint;

class TripPresenterImplClosure implements Function<TripPoint, String> {
    final TripPresenterImpl presenter;

    TripPresenterImplClosure(TripPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public String apply(TripPoint point) {
        return point.getName();
    }
}
