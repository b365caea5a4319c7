/*
 * Converts network response entities for the drivers search into domain objects: driver position
 * wraps are copied field by field into WrapDomain, and an order info response is reduced to a
 * searching state. All methods are static and stateless, and the private constructor blocks
 * instantiation.
 */
package com.welroto.features.driverssearch.domain.dto;

import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.WrapResponseEntity;

import java.util.ArrayList;
import java.util.List;

public final class DriversSearchDomainMapper {
    private DriversSearchDomainMapper() {
    }

    /**
     * Builds a new list in the input's order, with one WrapDomain per entity from
     * mapWrapEntityToWrapDomain; an empty input gives an empty list.
     */
    public static List<WrapDomain> mapWrapEntityListToWrapDomainList(List<WrapResponseEntity.WrapEntity> wrapEntityList) {
        List<WrapDomain> wrapDomainList = new ArrayList<>();

        for (WrapResponseEntity.WrapEntity wrapEntity : wrapEntityList) {
            wrapDomainList.add(mapWrapEntityToWrapDomain(wrapEntity));
        }

        return wrapDomainList;
    }

    public static WrapDomain mapWrapEntityToWrapDomain(WrapResponseEntity.WrapEntity wrapEntity) {
        return new WrapDomain(wrapEntity.getBearing(), wrapEntity.getCreateTime(), wrapEntity.getIdDriver(),
                wrapEntity.getLatitude(), wrapEntity.getLongitude());
    }

    /**
     * A repeat number above zero, for example 1 or 3, yields REPEAT; zero or a negative number
     * yields INITIAL. The chosen constant is then looked up again by its name and returned.
     */
    public static SearchingStateDomain mapOrderInfoEntityToSearchingStateDomain(OrderInfoResponseEntity orderInfoResponseEntity) {
        final int repeatNumber = orderInfoResponseEntity.getRequest().getRepeatNumber();
        final SearchingStateDomain searchingStateDomain = repeatNumber > 0
                ? SearchingStateDomain.REPEAT
                : SearchingStateDomain.INITIAL;
        return SearchingStateDomain.valueOf(searchingStateDomain.name());
    }
}
