/*
 * Static conversions turn data-layer entities and presentation objects into the domain types that
 * the create-order interactor returns: map configuration, places, created orders, nearby-driver
 * positions, gift status and order configuration. Each list converter builds a new ArrayList and
 * hands every element to the matching single-item converter, so that converter's rules for null
 * elements also apply to the list. None of the methods keeps state, and the private constructor
 * prevents instances.
 */
package com.welroto.features.createorder.domain;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.WrapResponseEntity;
import com.welroto.features.chooseaddress.data.dto.PlaceEntity;
import com.welroto.features.createorder.data.dto.CreateOrderEntity;
import com.welroto.features.createorder.data.dto.GiftStatusEntity;
import com.welroto.features.createorder.data.dto.MapConfigurationEntity;
import com.welroto.features.createorder.data.dto.OrderConfigurationEntity;
import com.welroto.features.createorder.data.dto.PlaceInfoEntity;
import com.welroto.features.createorder.domain.dto.CreateOrderDomain;
import com.welroto.features.createorder.domain.dto.GiftStatusDomain;
import com.welroto.features.createorder.domain.dto.MapConfigurationDomain;
import com.welroto.features.createorder.domain.dto.OrderConfigurationDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.createorder.domain.dto.WrapDomain;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.modules.core.features.createorder.OrderConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class CreateOrderDomainMapper {

	private CreateOrderDomainMapper() {
	}

	/**
	 * The points list goes through mapPlaceInfoEntityListToPlaceInfoDomainList, so a null points
	 * list throws and null points stay as null entries. Form height, route and destination time
	 * are copied unchanged.
	 */
	public static MapConfigurationDomain mapMapConfigurationEntityToMapConfigurationDomain(MapConfigurationEntity mapConfigurationEntity) {
		return new MapConfigurationDomain(
				mapPlaceInfoEntityListToPlaceInfoDomainList(mapConfigurationEntity.getPoints()),
				mapConfigurationEntity.getFormHeight(),
				mapConfigurationEntity.getRoute(),
				mapConfigurationEntity.getDestinationTime());
	}

	/**
	 * The entity must carry a non-null location; getPlaceByLocation in the interactor fills in a
	 * missing location before calling this. The coordinates pass through an android Location with
	 * provider name "placeInfo" and are then read back into a LatLng.
	 */
	public static PlaceInfoDomain mapPlaceEntityToPlaceInfoDomain(final PlaceEntity placeEntity) {
		final Location info = new Location("placeInfo");
		info.setLatitude(placeEntity.getLocation().getLatitude());
		info.setLongitude(placeEntity.getLocation().getLongitude());
		return new PlaceInfoDomain(placeEntity.getPlaceName(), new LatLng(info.getLatitude(), info.getLongitude()));
	}

	public static CreateOrderDomain mapCreateOrderEntityToCreateOrderDomain(CreateOrderEntity createOrderEntity) {
		return new CreateOrderDomain(createOrderEntity.getId(), createOrderEntity.isFirstOrder(), createOrderEntity.isFutureRide(),
				createOrderEntity.getDepartureLocation());
	}

	/**
	 * A null list throws NullPointerException from the loop. A null element becomes a null entry,
	 * because the single-item converter returns null for it. The result has the same size and
	 * order as the input.
	 */
	public static List<PlaceInfoDomain> mapPlaceInfoEntityListToPlaceInfoDomainList(List<PlaceInfoEntity> placeInfoEntities) {
		final List<PlaceInfoDomain> placeInfoDomains = new ArrayList<>();
		for (PlaceInfoEntity placeInfoEntity : placeInfoEntities) {
			placeInfoDomains.add(mapPlaceInfoEntityToPlaceInfoDomain(placeInfoEntity));
		}
		return placeInfoDomains;
	}

	public static PlaceInfoDomain mapPlaceInfoEntityToPlaceInfoDomain(PlaceInfoEntity placeInfo) {
		if (placeInfo == null) {
			return null;
		} else {
			return new PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation());
		}
	}

	/**
	 * Same null rule as the entity variant: a null presentation place maps to null rather than
	 * throwing.
	 */
	public static PlaceInfoDomain mapPlaceInfoToPlaceInfoDomain(PlaceInfo placeInfo) {
		if (placeInfo == null) {
			return null;
		} else {
			return new PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation());
		}
	}

	public static List<PlaceInfoDomain> mapPlaceInfoListToPlaceInfoDomainList(List<PlaceInfo> placeInfoList) {
		final List<PlaceInfoDomain> placeInfoDomains = new ArrayList<>();
		for (PlaceInfo placeInfo : placeInfoList) {
			placeInfoDomains.add(mapPlaceInfoToPlaceInfoDomain(placeInfo));
		}
		return placeInfoDomains;
	}

	/**
	 * Unlike the place converters, this one throws on a null element, because
	 * mapWrapEntityToWrapDomain dereferences it.
	 */
	public static List<WrapDomain> mapWrapEntityListToWrapDomainList(List<WrapResponseEntity.WrapEntity> wrapEntities) {
		final List<WrapDomain> wrapDomains = new ArrayList<>();
		for (WrapResponseEntity.WrapEntity wrapEntity : wrapEntities) {
			wrapDomains.add(mapWrapEntityToWrapDomain(wrapEntity));
		}
		return wrapDomains;
	}

	public static WrapDomain mapWrapEntityToWrapDomain(WrapResponseEntity.WrapEntity wrapEntity) {
		return new WrapDomain(wrapEntity.getBearing(), wrapEntity.getCreateTime(), wrapEntity.getIdDriver(),
				wrapEntity.getLatitude(), wrapEntity.getLongitude());
	}

	/**
	 * Enum constants are compared by identity. AVAILABLE and INSTANT map to their domain
	 * counterparts, and every other value, null included, becomes HIDDEN.
	 */
	public static GiftStatusDomain mapGiftStatusEntityToGiftStatusDomain(GiftStatusEntity giftStatusEntity) {
		if (giftStatusEntity == GiftStatusEntity.AVAILABLE) {
			return GiftStatusDomain.AVAILABLE;
		} else if (giftStatusEntity == GiftStatusEntity.INSTANT) {
			return GiftStatusDomain.INSTANT;
		} else {
			return GiftStatusDomain.HIDDEN;
		}
	}

	/**
	 * The entity and the core OrderConfiguration below carry the same two flags,
	 * animate-first-move and future-ride, which are passed in that order.
	 */
	public static OrderConfigurationDomain mapOrderConfigurationEntityToOrderConfigurationDomain(OrderConfigurationEntity orderConfigurationEntity) {
		return new OrderConfigurationDomain(orderConfigurationEntity.isAnimateFirstMoveToUserLocation(), orderConfigurationEntity.isFutureRide());
	}

	public static OrderConfigurationDomain mapOrderConfigurationToOrderConfigurationDomain(OrderConfiguration orderConfiguration) {
		return new OrderConfigurationDomain(orderConfiguration.isAnimateFirstMoveToUserLocation(), orderConfiguration.isFutureRide());
	}
}
