/*
 * Domain logic for editing a ride order's route and settings on top of OrderFormRepository. Each
 * route operation reads the order once through the repository's getOrder, maps its points to
 * domain objects, edits that list and writes the whole list back with updatePoints. The points
 * list is read as departure at position 0, stops after it, and the last point as destination;
 * stop-relative indexes from callers are shifted by one to reach the list. Side effects wrapped in
 * Completable.fromCallable run only when subscribed, while the plain void methods act at once.
 */
package com.welroto.features.orderform.domain;

import com.google.common.base.Optional;
import com.welroto.features.orderform.data.dto.OrderConfigurationEntity;
import com.welroto.features.orderform.data.dto.OrderEntity;
import com.welroto.features.orderform.data.dto.PlaceInfoEntity;
import com.welroto.features.orderform.domain.dto.OrderDetailDomain;
import com.welroto.features.orderform.domain.dto.OrderDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.domain.dto.PlaceInfoDomain;
import com.welroto.features.orderform.domain.dto.PointDomain;
import com.welroto.features.orderform.domain.dto.PromoCodeDomain;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.selectpoint.Point;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class OrderFormInteractorImpl implements OrderFormInteractor {
  private final OrderFormRepository mRepository;

  public OrderFormInteractorImpl(final OrderFormRepository repository) {
    mRepository = repository;
  }

  @Override
  public Completable changeStop(final Point point) {
    return changePoint(point);
  }

  /**
   * Moves one stop within the stop list; oldPosition and newPosition count stops from 0, excluding
   * departure. toFlowable().ignoreElements() turns the Single into a Completable that completes
   * after the reordered list is written back. An out-of-range position ends it with an error from
   * Collections.swap.
   */
  @Override
  public Completable changeStopPosition(final int oldPosition, final int newPosition) {
    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity order) {
                return order.getPoints();
              }
            })
        .map(OrderFormDomainMapper::mapPlaceInfoEntityListToPlacesInfoDomainList)
        .map(
            new Function<List<PlaceInfoDomain>, List<PlaceInfoDomain>>() {
              @Override
              public List<PlaceInfoDomain> apply(final List<PlaceInfoDomain> points) {
                // With fewer than three points there is at most one stop, so nothing can move, and
                // the list is neither changed nor written back.
                if (points.size() < 3) {
                  return points;
                }

                // The stops are copied so that swapping does not reorder the mapped list itself;
                // departure is a one-element view of that list's head.
                final List<PlaceInfoDomain> stops = new ArrayList<>(points.subList(1, points.size()));
                final List<PlaceInfoDomain> departure = points.subList(0, 1);

                final int firstIndex = oldPosition;
                final int lastIndex = newPosition;
                // Repeated adjacent swaps move the chosen stop one slot at a time and keep the
                // others in order. Example: stops [A, B, C, D], oldPosition 0, newPosition 2:
                // swapping 0 and 1 gives [B, A, C, D], then swapping 1 and 2 gives [B, C, A, D].
                // Equal positions skip both loops.
                if (firstIndex < lastIndex) {
                  for (int i = firstIndex; i < lastIndex; i++) {
                    Collections.swap(stops, i, i + 1);
                  }
                } else {
                  for (int i = firstIndex; i > lastIndex; i--) {
                    Collections.swap(stops, i, i - 1);
                  }
                }

                // departure now holds the departure point followed by the reordered stops, and
                // that list is what gets stored.
                departure.addAll(stops);
                mRepository.updatePoints(departure);

                return departure;
              }
            })
        .toFlowable()
        .ignoreElements();
  }

  @Override
  public Completable clearCache() {
    // The repository is cleared only when the Completable is subscribed. fromCallable discards the
    // Completable the callable returns, so only a thrown exception changes the outcome.
    // clearFutureRideTime and the other fromCallable methods below follow the same pattern.
    return Completable.fromCallable(
        new Callable<Completable>() {
          @Override
          public Completable call() {
            mRepository.clearCache();
            return Completable.complete();
          }
        });
  }

  @Override
  public Completable clearFutureRideTime() {
    return Completable.fromCallable(
        new Callable<Completable>() {
          @Override
          public Completable call() throws Exception {
            mRepository.clearFutureRideTime();
            return Completable.complete();
          }
        });
  }

  /**
   * Runs at once on the calling thread, unlike clearPromoCodeCompletable, which waits for a
   * subscription.
   */
  @Override
  public void clearPromoCode() {
    mRepository.clearPromoCode();
  }

  @Override
  public Completable clearPromoCodeCompletable() {
    return Completable.fromCallable(
        new Callable<Completable>() {
          @Override
          public Completable call() throws Exception {
            mRepository.clearPromoCode();
            return Completable.complete();
          }
        });
  }

  @Override
  public Single<List<PlaceInfoDomain>> deleteStop(final int index) {
    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity orderEntity) {
                return orderEntity.getPoints();
              }
            })
        .map(OrderFormDomainMapper::mapPlaceInfoEntityListToPlacesInfoDomainList)
        .map(
            new Function<List<PlaceInfoDomain>, List<PlaceInfoDomain>>() {
              @Override
              public List<PlaceInfoDomain> apply(final List<PlaceInfoDomain> points) {
                // index counts stops from 0, so index + 1 skips departure. The int argument
                // selects remove by position, not by object. Example: points [D, S1, S2] with
                // index 0 removes S1, stores [D, S2] and emits [S2].
                points.remove(index + 1);
                mRepository.updatePoints(points);
                // The result is built from the already shortened list, so it holds only the
                // remaining stops.
                return getStopsFromPoints(points);
              }
            });
  }

  @Override
  public void disableFutureRideConfiguration() {
    mRepository.disableFutureRideConfiguration();
  }

  /**
   * Applies one point edit described by the Point. CREATE inserts at its index; UPDATE replaces
   * the point there, or removes it when no place is given. Any other select type, or CREATE
   * without a place, leaves the list as it is, but the list is still written back.
   */
  @Override
  public Completable changePoint(final Point point) {
    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity orderEntity) {
                return orderEntity.getPoints();
              }
            })
        .map(OrderFormDomainMapper::mapPlaceInfoEntityListToPlacesInfoDomainList)
        .map(
            new Function<List<PlaceInfoDomain>, List<PlaceInfoDomain>>() {
              @Override
              public List<PlaceInfoDomain> apply(final List<PlaceInfoDomain> placeInfos) {
                final Point.SelectType selectType = point.getSelectType();
                final int index = point.getIndex();

                if (selectType == Point.SelectType.CREATE) {
                  final Point.PlaceInfo placeInfo = point.getPlace();
                  if (placeInfo != null) {
                    // add(index, ...) shifts the point at index and all later points one slot
                    // right; an index equal to the size appends.
                    placeInfos.add(index, new PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation()));
                  }
                } else if (selectType == Point.SelectType.UPDATE) {
                  final Point.PlaceInfo placeInfo = point.getPlace();
                  if (placeInfo == null) {
                    placeInfos.remove(index);
                  } else {
                    placeInfos.set(index, new PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation()));
                  }
                }

                // Any edit at index 0 marks the departure as changed by the user, whatever the
                // select type and even when the list did not change.
                if (index == 0) {
                  mRepository.setDeparturePlaceChangeByUser();
                }

                mRepository.updatePoints(placeInfos);
                return placeInfos;
              }
            })
        .toFlowable()
        .ignoreElements();
  }

  @Override
  public Single<PointDomain> getPointForCreate() {
    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity orderEntity) {
                return orderEntity.getPoints();
              }
            })
        .map(
            new Function<List<PlaceInfoEntity>, PointDomain>() {
              @Override
              public PointDomain apply(final List<PlaceInfoEntity> placeInfoEntities) {
                // The new stop goes before the last point so that the destination stays last.
                // Points [D, X] give index 1, which moves X to 2; [D, S, X] give index 2. With
                // only a departure point, index 1 appends after it.
                final int size = placeInfoEntities.size();

                // Если создаем первую остновку, то индекс указываем такой же как и последнего в списке
                final int index = size == 1 ? size : (size - 1);

                // The point carries no place yet and is typed as a stop.
                return new PointDomain(
                    index,
                    PointDomain.SelectTypeDomain.CREATE,
                    null,
                    PointDomain.PointTypeDomain.STOP,
                    new PointDomain.OptionsDomain(false));
              }
            });
  }

  @Override
  public Single<PointDomain> getStopForCreate() {
    return getPointForCreate();
  }

  @Override
  public Single<PointDomain> getStopForEdit(final int index) {
    // Converts the stop-relative index to a position in the points list. The point is typed
    // DESTINATION when it is the last entry. Example: points [D, S, X] with index 1 give
    // arrayIndex 2, the last entry, so DESTINATION; index 0 gives 1 and STOP. An index past the
    // stops ends the Single with an IndexOutOfBoundsException.
    final int arrayIndex = index + 1;

    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity orderEntity) {
                return orderEntity.getPoints();
              }
            })
        .map(
            new Function<List<PlaceInfoEntity>, PointDomain>() {
              @Override
              public PointDomain apply(final List<PlaceInfoEntity> placeInfoEntities) {
                final PlaceInfoEntity placeInfoEntity = placeInfoEntities.get(arrayIndex);
                final boolean isDestinationPointType = arrayIndex == (placeInfoEntities.size() - 1);
                return new PointDomain(
                    arrayIndex,
                    PointDomain.SelectTypeDomain.UPDATE,
                    new PointDomain.PlaceInfoDomain(placeInfoEntity.getName(), placeInfoEntity.getLocation()),
                    isDestinationPointType
                        ? PointDomain.PointTypeDomain.DESTINATION
                        : PointDomain.PointTypeDomain.STOP,
                    new PointDomain.OptionsDomain(false));
              }
            });
  }

  /**
   * Always reads the first point; an empty point list ends the Single with an error from get(0).
   */
  @Override
  public Single<PointDomain> getDeparturePointForEdit() {
    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity orderEntity) {
                return orderEntity.getPoints();
              }
            })
        .map(
            new Function<List<PlaceInfoEntity>, PointDomain>() {
              @Override
              public PointDomain apply(final List<PlaceInfoEntity> placeInfoEntities) {
                final PlaceInfoEntity placeInfoEntity = placeInfoEntities.get(0);

                return new PointDomain(
                    0,
                    PointDomain.SelectTypeDomain.UPDATE,
                    new PointDomain.PlaceInfoDomain(placeInfoEntity.getName(), placeInfoEntity.getLocation()),
                    PointDomain.PointTypeDomain.DEPARTURE,
                    new PointDomain.OptionsDomain(false));
              }
            });
  }

  @Override
  public Maybe<PointDomain> getDestinationPointForEdit() {
    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity orderEntity) {
                return orderEntity.getPoints();
              }
            })
        .filter(new Predicate<List<PlaceInfoEntity>>() {
          @Override
          public boolean test(final List<PlaceInfoEntity> placeInfoEntities) throws Exception {
            // Only routes with at most a departure and a destination pass; with any intermediate
            // stop the Maybe completes without a value.
            return placeInfoEntities.size() <= 2;
          }
        })
        .map(
            new Function<List<PlaceInfoEntity>, PointDomain>() {
              @Override
              public PointDomain apply(final List<PlaceInfoEntity> placeInfoEntities) {
                final int size = placeInfoEntities.size();

                // With two points the last one is edited (UPDATE at index 1). With one point there
                // is no destination yet, so a CREATE point is built at index 1 with no place. An
                // empty list gives CREATE at index 0.
                final PlaceInfoEntity placeInfoEntity = size > 1 ? placeInfoEntities.get(size - 1) : null;

                PointDomain.SelectTypeDomain selectType = PointDomain.SelectTypeDomain.CREATE;
                if (placeInfoEntity != null) {
                  selectType = PointDomain.SelectTypeDomain.UPDATE;
                }

                return new PointDomain(
                    selectType == PointDomain.SelectTypeDomain.UPDATE ? size - 1 : size,
                    selectType,
                    placeInfoEntity == null
                        ? null
                        : new PointDomain.PlaceInfoDomain(placeInfoEntity.getName(), placeInfoEntity.getLocation()),
                    PointDomain.PointTypeDomain.DESTINATION,
                    new PointDomain.OptionsDomain(true));
              }
            });
  }

  @Override
  public Single<OrderDomain> getOrder() {
    return mRepository
        .getOrder()
        .map(OrderFormDomainMapper::mapOrderEntityToOrderDomain);
  }

  /**
   * The configuration is read inside fromCallable, so it is fetched only on subscription,
   * alongside the order. The mapper runs once both have succeeded, and an error from either ends
   * the Single.
   */
  @Override
  public Single<OrderDetailDomain> getOrderDetail() {
    return mRepository
        .getOrder()
        .zipWith(
            Single.fromCallable(
                new Callable<OrderConfigurationEntity>() {
                  @Override
                  public OrderConfigurationEntity call() {
                    return mRepository.getOrderConfiguration();
                  }
                }),
            OrderFormDomainMapper::mapOrderEntityOrderConfigurationEntityToOrderDetailDomain);
  }

  @Override
  public Completable setFutureTripTime(final Optional<Date> time) {
    return Completable.fromCallable(
        new Callable<Completable>() {
          @Override
          public Completable call() {
            // An absent Optional is stored as null.
            mRepository.setFutureTripTime(time.isPresent() ? time.get() : null);
            return Completable.complete();
          }
        });
  }

  @Override
  public void setPromoCode(final PromoCodeDomain promoCodeDomain) {
    mRepository.setPromoCode(promoCodeDomain);
  }

  @Override
  public Single<List<PlaceInfoDomain>> getPoints() {
    return mRepository
        .getOrder()
        .map(
            new Function<OrderEntity, List<PlaceInfoEntity>>() {
              @Override
              public List<PlaceInfoEntity> apply(final OrderEntity orderEntity) {
                return orderEntity.getPoints();
              }
            })
        .map(OrderFormDomainMapper::mapPlaceInfoEntityListToPlacesInfoDomainList);
  }

  @Override
  public Single<List<PlaceInfoDomain>> getStops() {
    return getPoints().map(
        new Function<List<PlaceInfoDomain>, List<PlaceInfoDomain>>() {
          @Override
          public List<PlaceInfoDomain> apply(final List<PlaceInfoDomain> placeInfoDomainList) {
            return getStopsFromPoints(placeInfoDomainList);
          }
        });
  }

  /**
   * For more than one point, the result is a subList view backed by points, so a change to either
   * shows in the other; otherwise it is a new empty ArrayList. Example: [D, S1, S2] gives [S1,
   * S2].
   */
  private List<PlaceInfoDomain> getStopsFromPoints(final List<PlaceInfoDomain> points) {
    final int size = points.size();
    return size > 1 ? points.subList(1, size) : new ArrayList<PlaceInfoDomain>();
  }

  @Override
  public Completable updatePayment(final Payment payment) {
    return Completable.fromCallable(
        new Callable<Completable>() {
          @Override
          public Completable call() {
            // Payment is converted to its domain form inside the callable. The mapping therefore
            // happens only on subscription, and an exception from it becomes the Completable's
            // error.
            mRepository.updatePayment(OrderFormDomainMapper.mapPaymentToPaymentDomain(payment));
            return Completable.complete();
          }
        });
  }

  @Override
  public boolean isFutureRideTimeCreateRestrictionActive() {
    return mRepository.isFutureRideTimeCreateRestrictionActive();
  }
}
