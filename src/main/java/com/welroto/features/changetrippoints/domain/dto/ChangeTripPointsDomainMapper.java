/*
 * Converts a list of point entities into a new list of domain points, one for one and in the same
 * order.
 */
package com.welroto.features.changetrippoints.domain.dto;

import com.welroto.features.changetrippoints.data.dto.PointEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ChangeTripPointsDomainMapper {

    private ChangeTripPointsDomainMapper() {
    }

    private static PointDomain mapPointEntityToPointDomain(PointEntity point) {
        // An entity without an id gets a random UUID, so every domain point has an id. Such an id
        // differs on each mapping of the same entity.
        String id = point.getId() != null ? point.getId() : UUID.randomUUID().toString();
        return new PointDomain(id, point.getName(), point.getLocation());
    }

    public static List<PointDomain> mapPointEntityListToPointDomainList(List<PointEntity> points) {
        // A fresh ArrayList is returned, which is why the interactor can swap, remove and insert
        // on it freely.
        List<PointDomain> pointsDomains = new ArrayList<>();

        for (PointEntity point : points) {
            pointsDomains.add(mapPointEntityToPointDomain(point));
        }
        return pointsDomains;
    }
}
