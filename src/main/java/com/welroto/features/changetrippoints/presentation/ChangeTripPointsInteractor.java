/*
 * Business operations the presentation layer needs for a trip's points. It covers reading points,
 * edits that complete without a result, building selection requests to create or edit a point,
 * submitting the reordered points, and reading the order id and the changed flag.
 */
package com.welroto.features.changetrippoints.presentation;

import com.welroto.features.changetrippoints.domain.dto.ChoosePointDomain;
import com.welroto.features.changetrippoints.domain.dto.PointDomain;
import com.welroto.modules.core.features.selectpoint.Point;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface ChangeTripPointsInteractor {

    Observable<List<PointDomain>> getTripPoints();

    /**
     * A Maybe, so an unchanged list can complete empty without a submission.
     */
    Maybe<List<PointDomain>> changeOrderPoints();

    Completable changePointPosition(int fromPosition, int toPosition);

    Completable deletePoint(int index);

    Observable<ChoosePointDomain> getPointForCreate();

    Maybe<ChoosePointDomain> getPointForEdit(int index);

    Completable changePoint(Point pointResult);

    long getOrderId();

    boolean isPointsChanged();
}
