package com.welroto.features.changetrippoints.domain;

import com.welroto.features.changetrippoints.data.dto.PointEntity;
import com.welroto.features.changetrippoints.domain.dto.PointDomain;

import io.reactivex.ab;

import java.util.List;

public interface ChangeTripPointsRepository {

    long getOrderId();

    boolean isPointsChanged();

    void updatePointsForEdit(List<PointDomain> points);

    ab<List<PointEntity>> getTripPoints();

    ab<List<PointEntity>> getPointsForChangesInOrder();

    ab<List<PointEntity>> changeOrderPoints(List<PointDomain> points);

    ab<List<PointEntity>> getPointsForEdit();

}
