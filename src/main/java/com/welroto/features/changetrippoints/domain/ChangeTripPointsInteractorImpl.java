/*
 * Applies a trip's point edits in the domain layer. Each edit reads the editable points from the
 * repository, maps the entities to PointDomain with ChangeTripPointsDomainMapper, changes that
 * list, and writes it back through updatePointsForEdit. The edit methods return Completables that
 * drop the emitted lists, so they finish only when the repository stream completes.
 * changeOrderPoints submits the edited list only if the repository reports a change.
 * getPointForCreate and getPointForEdit build ChoosePointDomain requests that name the slot a
 * point-selection screen should fill.
 */
package com.welroto.features.changetrippoints.domain;

import com.welroto.features.changetrippoints.domain.dto.ChangeTripPointsDomainMapper;
import com.welroto.features.changetrippoints.domain.dto.ChoosePointDomain;
import com.welroto.features.changetrippoints.domain.dto.PointDomain;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsInteractor;
import com.welroto.modules.core.features.selectpoint.Point;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class ChangeTripPointsInteractorImpl implements ChangeTripPointsInteractor {

    /**
     * Repository shared by every method here; it holds the editable points and the changed flag.
     */
    private final ChangeTripPointsRepository mChangePaymentRepository;

    public ChangeTripPointsInteractorImpl(ChangeTripPointsRepository changePaymentRepository) {
        mChangePaymentRepository = changePaymentRepository;
    }

    @Override
    public Observable<List<PointDomain>> getTripPoints() {
        return mChangePaymentRepository.getTripPoints()
                .map(ChangeTripPointsDomainMapper::mapPointEntityListToPointDomainList);
    }

    @Override
    public Maybe<List<PointDomain>> changeOrderPoints() {
        // Only one emission is expected, because singleElement turns the source into a Maybe. If
        // the repository reports no change, the filter completes empty and no submission is made.
        // Otherwise the mapped list is sent and the repository's reply is mapped again for the
        // caller.
        return mChangePaymentRepository.getPointsForChangesInOrder()
                .map(ChangeTripPointsDomainMapper::mapPointEntityListToPointDomainList)
                .singleElement()
                .filter((pointDomains) -> mChangePaymentRepository.isPointsChanged())
                .flatMap((pointDomains ->
                        mChangePaymentRepository.changeOrderPoints(pointDomains).singleElement()))
                .map(ChangeTripPointsDomainMapper::mapPointEntityListToPointDomainList);
    }

    @Override
    public Completable changePointPosition(int fromPosition, int toPosition) {
        return mChangePaymentRepository.getPointsForEdit()
                .map(ChangeTripPointsDomainMapper::mapPointEntityListToPointDomainList)
                .map(points -> {
                    // Moves one element by swapping it with its neighbour step by step, which
                    // keeps the other points in order. For example, [A,B,C] from 0 to 2 gives
                    // [B,A,C] and then [B,C,A]. Equal positions cause no swaps. A position outside
                    // the list makes swap throw, and the Completable then fails.
                    int i = fromPosition;
                    if (i < toPosition) {
                        for (; i < toPosition; i++) {
                            Collections.swap(points, i, i + 1);
                        }
                    } else {
                        for (; i > toPosition; i--) {
                            Collections.swap(points, i, i - 1);
                        }
                    }

                    // This write-back runs inside map as a side effect, once for each list the
                    // source emits.
                    mChangePaymentRepository.updatePointsForEdit(points);
                    return points;
                }).ignoreElements();
    }

    @Override
    public Completable deletePoint(int index) {
        return mChangePaymentRepository.getPointsForEdit()
                .map(ChangeTripPointsDomainMapper::mapPointEntityListToPointDomainList)
                .map(points -> {
                    // An index at or past the end is ignored, but the unchanged list is still
                    // written back. A negative index makes remove throw.
                    if (index < points.size()) {
                        points.remove(index);
                    }
                    mChangePaymentRepository.updatePointsForEdit(points);
                    return points;
                }).ignoreElements();
    }

    @Override
    public Observable<ChoosePointDomain> getPointForCreate() {
        return mChangePaymentRepository.getPointsForEdit()
                .map(points -> {
                    // The slot is the last index, or 0 for an empty list. With 3 points the slot
                    // is 2, so a CREATE at that index through changePoint inserts the new stop in
                    // front of the destination.
                    int index = points.size();
                    index = index == 0 ? index : index - 1;

                    return new ChoosePointDomain(index,
                            ChoosePointDomain.SelectTypeDomain.CREATE,
                            null,
                            ChoosePointDomain.PointTypeDomain.STOP,
                            new ChoosePointDomain.OptionsDomain(false));
                });
    }

    @Override
    public Maybe<ChoosePointDomain> getPointForEdit(int index) {
        return mChangePaymentRepository.getPointsForEdit()
                .map(ChangeTripPointsDomainMapper::mapPointEntityListToPointDomainList)
                .singleElement()
                .filter(points -> index < points.size())
                .map(points -> {
                    PointDomain point = points.get(index);

                    return new ChoosePointDomain(index,
                            ChoosePointDomain.SelectTypeDomain.UPDATE,
                            point,
                            index == points.size() - 1 ?
                                    ChoosePointDomain.PointTypeDomain.DESTINATION :
                                    ChoosePointDomain.PointTypeDomain.STOP,
                            new ChoosePointDomain.OptionsDomain(false));
                });
    }

    @Override
    public Completable changePoint(Point pointResult) {
        return mChangePaymentRepository.getPointsForEdit()
                .map(ChangeTripPointsDomainMapper::mapPointEntityListToPointDomainList)
                .map(points -> {
                    // CREATE inserts at the index and shifts later points. UPDATE replaces the
                    // point at the index. Any other type leaves the list as it is, and the list is
                    // written back in every case.
                    Point.SelectType type = pointResult.getSelectType();
                    int index = pointResult.getIndex();

                    if (type == Point.SelectType.CREATE) {
                        Point.PlaceInfo placeInfo = pointResult.getPlace();
                        // A CREATE with no place adds nothing and does not report it.
                        if (placeInfo != null) {
                            points.add(index, new PointDomain(
                                    placeInfo.getId(),
                                    placeInfo.getName(),
                                    placeInfo.getLocation()
                            ));
                        }
                    } else if (type == Point.SelectType.UPDATE) {
                        Point.PlaceInfo placeInfo = pointResult.getPlace();
                        if (placeInfo != null) {
                            points.set(index, new PointDomain(
                                    placeInfo.getId(),
                                    placeInfo.getName(),
                                    placeInfo.getLocation()
                            ));
                        } else {
                            // Logs an error and leaves the point unchanged when an UPDATE arrives
                            // without a place.
                            Timber.e("Точка не выбрана, в данной фиче это исключено");
                        }
                    }
                    mChangePaymentRepository.updatePointsForEdit(points);
                    return points;
                })
                .ignoreElements();
    }

    @Override
    public long getOrderId() {
        return mChangePaymentRepository.getOrderId();
    }

    @Override
    public boolean isPointsChanged() {
        // changeOrderPoints reads the same flag to decide whether to submit.
        return mChangePaymentRepository.isPointsChanged();
    }
}
