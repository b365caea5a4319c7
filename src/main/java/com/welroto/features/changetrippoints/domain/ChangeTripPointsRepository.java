/*
 * Data source for the trip-points feature. It supplies the trip's points and the points being
 * edited, stores edited lists, reports whether they changed, and submits a reordered list.
 */
package com.welroto.features.changetrippoints.domain;

import com.welroto.features.changetrippoints.data.dto.PointEntity;
import com.welroto.features.changetrippoints.domain.dto.PointDomain;

import io.reactivex.Observable;

import java.util.List;

public interface ChangeTripPointsRepository {

    long getOrderId();

    boolean isPointsChanged();

    /**
     * Takes domain points while the getters return entities, so callers map between the two.
     */
    void updatePointsForEdit(List<PointDomain> points);

    Observable<List<PointEntity>> getTripPoints();

    Observable<List<PointEntity>> getPointsForChangesInOrder();

    Observable<List<PointEntity>> changeOrderPoints(List<PointDomain> points);

    Observable<List<PointEntity>> getPointsForEdit();

}
