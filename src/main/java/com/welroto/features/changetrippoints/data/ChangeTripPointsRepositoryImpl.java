/*
 * Holds one order's trip points during editing and keeps three lists in FeatureCache: passed
 * points, points open for editing, and a snapshot of the full server list. getTripPoints seeds all
 * three on first use and then serves the cached edit list. updatePointsForEdit replaces only the
 * edit list, and isPointsChanged compares passed plus edit against the snapshot. Cache reads sit
 * inside fromCallable, so they run at subscription.
 */
package com.welroto.features.changetrippoints.data;

import android.os.Parcelable;

import com.welroto.api.OrderApi;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.features.changetrippoints.data.dto.ChangeTripPointsDataMapper;
import com.welroto.features.changetrippoints.data.dto.PointEntity;
import com.welroto.features.changetrippoints.domain.ChangeTripPointsRepository;
import com.welroto.features.changetrippoints.domain.dto.PointDomain;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.utils.converters.Gsons;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChangeTripPointsRepositoryImpl implements ChangeTripPointsRepository {

    /**
     * The unmodified full list stored under KEY_CURRENT_POINTS is the baseline for
     * isPointsChanged.
     */
    private static final String KEY_PASSED_POINTS = "KEY_PASSED_POINTS";
    private static final String KEY_EDIT_POINTS = "KEY_EDIT_POINTS";
    private static final String KEY_CURRENT_POINTS = "KEY_CURRENT_POINTS";

    private final FeatureCache mFeatureCache;
    private final PreferenceManager mPreferenceManager;
    private final OrderApi mOrderApi;
    private final long mOrderId;

    public ChangeTripPointsRepositoryImpl(FeatureCache featureCache, PreferenceManager preferenceManager, OrderApi orderApi, long orderId) {
        mFeatureCache = featureCache;
        mPreferenceManager = preferenceManager;
        mOrderApi = orderApi;
        mOrderId = orderId;
    }

    @Override
    public Observable<List<PointEntity>> changeOrderPoints(List<PointDomain> pointDomains) {
        String ordersPoint = Gsons.toJson(ChangeTripPointsDataMapper.mapPointDomainListToPlacesListRequestEntity(pointDomains));
        return mOrderApi.changeOrderPoints(mPreferenceManager.getUserToken(), mOrderId, ordersPoint)
                .map(OrderInfoResponseEntity::getRequest)
                .map(OrderInfoResponseEntity.RequestEntity::getPoints)
                .map(ChangeTripPointsDataMapper::mapWayPointEntityListToPointEntityList);
    }

    @Override
    public long getOrderId() {
        return mOrderId;
    }

    @Override
    public Observable<List<PointEntity>> getPointsForEdit() {
        // Emits an empty list until getTripPoints has seeded the edit list.
        return Observable.fromCallable(() -> mFeatureCache.getOrDefault(KEY_EDIT_POINTS, new ArrayList<PointEntity>()));
    }

    @Override
    public Observable<List<PointEntity>> getPointsForChangesInOrder() {
        return Observable.fromCallable(() -> {
            // passed points come first, followed by the points being edited
            List<PointEntity> passedPoints = mFeatureCache.getOrDefault(KEY_PASSED_POINTS, new ArrayList<PointEntity>());
            List<PointEntity> unpassedPoints = mFeatureCache.getOrDefault(KEY_EDIT_POINTS, new ArrayList<PointEntity>());
            List<PointEntity> points = new ArrayList<>();
            points.addAll(passedPoints);
            points.addAll(unpassedPoints);
            return points;
        });
    }

    @Override
    public Observable<List<PointEntity>> getTripPoints() {
        // This check runs when the method is called, not on subscription, so the choice between
        // cache and server is fixed at call time.
        if (mFeatureCache.contains(KEY_EDIT_POINTS)) {
            return Observable.fromCallable(() -> mFeatureCache.get(KEY_EDIT_POINTS));
        } else {
            return mOrderApi.getOrderInfo(mPreferenceManager.getUserToken(), mOrderId)
                    .map(OrderInfoResponseEntity::getRequest)
                    .map(OrderInfoResponseEntity.RequestEntity::getPoints)
                    .map(ChangeTripPointsDataMapper::mapWayPointEntityListToPointEntityList)
                    .map(points -> {
                        List<PointEntity> passedPoints = new ArrayList<>();
                        List<PointEntity> unpassedPoints = new ArrayList<>();
                        // The first point always counts as passed, whatever its flag, and the
                        // server list must not be empty or get(0) throws. For example, [A,
                        // B(passed), C, D] gives passed [A, B] and edit [C, D].
                        passedPoints.add(points.get(0));
                        if (points.size() > 1) {
                            for (int i = 1, size = points.size(); i < size; i++) {
                                if (points.get(i).isPassed()) {
                                    passedPoints.add(points.get(i));
                                } else {
                                    unpassedPoints.add(points.get(i));
                                }
                            }
                        }
                        // All three lists are stored before returning, so later calls take the
                        // cached branch and isPointsChanged has a baseline.
                        mFeatureCache.putParcelableList(KEY_PASSED_POINTS, new ArrayList<Parcelable>(passedPoints));
                        mFeatureCache.putParcelableList(KEY_EDIT_POINTS, new ArrayList<Parcelable>(unpassedPoints));
                        mFeatureCache.putParcelableList(KEY_CURRENT_POINTS, new ArrayList<Parcelable>(points));
                        return unpassedPoints;
                    });
        }
    }

    @Override
    public boolean isPointsChanged() {
        List<PointEntity> currentPoints = mFeatureCache.getOrDefault(KEY_CURRENT_POINTS, new ArrayList<PointEntity>());
        List<PointEntity> passedPoints = mFeatureCache.getOrDefault(KEY_PASSED_POINTS, new ArrayList<PointEntity>());
        List<PointEntity> editPoints = mFeatureCache.getOrDefault(KEY_EDIT_POINTS, new ArrayList<PointEntity>());
        List<PointEntity> newPoints = new ArrayList<>(passedPoints);
        newPoints.addAll(editPoints);
        return !currentPoints.equals(newPoints);
    }

    @Override
    public void updatePointsForEdit(List<PointDomain> pointDomainList) {
        // The passed list and the snapshot stay as first loaded.
        List<PointEntity> pointEntities = ChangeTripPointsDataMapper.mapPointDomainListToPointEntityList(pointDomainList);
        mFeatureCache.putParcelableList(KEY_EDIT_POINTS, new ArrayList<Parcelable>(pointEntities));
    }
}
