/*
 * Turns server order data and socket commands for one order into trip states and domain values.
 * Every query goes through the TripRepository with the order id fixed at construction, and
 * entities are mapped by TripMapperDomain. Three results are cached in fields. The latest order
 * info is written by getOrderInfo and read by getOrderInfoDomain and getDriverId, and the waiting
 * and start times are written by the two update methods. State streams also write each computed
 * state back to the repository, and some socket commands trigger a fresh state fetch.
 */
package com.welroto.features.trip.domain;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welroto.api.ApiError;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.OrderInfoResponseEntity.RequestEntity;
import com.welroto.api.dto.OrderInfoResponseEntity.RequestEntity.ResponsesEntity;
import com.welroto.api.dto.OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity;
import com.welroto.features.trip.domain.dto.CoordinatesInfoDomain;
import com.welroto.features.trip.domain.dto.OnBoardInfoDomain;
import com.welroto.features.trip.domain.dto.OrderInfoDomain;
import com.welroto.features.trip.domain.dto.TraceDomain;
import com.welroto.features.trip.domain.dto.TripMapperDomain;
import com.welroto.features.trip.domain.dto.TripStartTimeDomain;
import com.welroto.features.trip.domain.dto.WaitingTimeDomain;
import com.welroto.features.trip.presentation.TripInteractor;
import com.welroto.features.trip.presentation.states.ArrivedDriverTripState;
import com.welroto.features.trip.presentation.states.BaseTripState;
import com.welroto.features.trip.presentation.states.CancelTripState;
import com.welroto.features.trip.presentation.states.DoneTripState;
import com.welroto.features.trip.presentation.states.ExclusiveDriverTripState;
import com.welroto.features.trip.presentation.states.FutureTripState;
import com.welroto.features.trip.presentation.states.OnBoardTripState;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.modules.wsp.WspCommand;
import com.welroto.modules.utils.converters.Gsons;
import com.welroto.modules.wsp.UpdateRequestPayload;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TripInteractorImpl implements TripInteractor {

  private final TripRepository mRepository;

  /**
   * Order whose data and socket events this instance handles; set only in the constructor.
   */
  private long mOrderId;
  private Gson mGson = Gsons.createGson();
  /**
   * Null until getOrderInfo first emits; also used as the fallback value when that call times out.
   */
  private OrderInfoDomain mOrderInfoDomain;
  /**
   * Start as fresh instances so their getters return non-null before any update call.
   */
  private WaitingTimeDomain mWaitingTimeDomain = new WaitingTimeDomain();
  private TripStartTimeDomain mTripStartTimeDomain = new TripStartTimeDomain();

  public TripInteractorImpl(TripRepository repository, long orderId) {
    mRepository = repository;
    mOrderId = orderId;
  }

  @Override
  public Observable<Boolean> getChangeOrderInfoEvent() {
    // The payload null check runs before parsing, so only commands that carry a payload are
    // parsed. Each updateRequest whose parsed requestId equals mOrderId emits true.
    return mRepository.getWspCommand()
        .filter(wspCommand -> "updateRequest".equals(wspCommand.getCommand()))
        .filter(wspCommand -> wspCommand.getPayload() != null)
        .filter(wspCommand -> mGson.fromJson(wspCommand.getPayload(), UpdateRequestPayload.class)
            .getRequestId() == mOrderId)
        .map(wspCommand -> true);
  }

  @Override
  public Observable<CoordinatesInfoDomain> getCoordinatesInfo() {
    return mRepository.getOrderInfo(mOrderId)
        .map(TripMapperDomain::mapOrderInfoEntityToCoordinatesInfoDomain);
  }

  @Override
  public Observable<BaseTripState> getCurrentState() {
    // On error, a NO_SUCH_ERROR code maps to CancelTripState and any other error falls back to the
    // repository's initial state. Either way onErrorReturn emits that one state and then
    // completes. doOnNext comes after the fallback, so fallback states are stored in the
    // repository too.
    return mRepository.getOrderInfo(mOrderId).map(this::getStateByOrder)
        .onErrorReturn(error -> {
          UserError userError = new UserError(error);
          if (userError.hasErrorCode(ApiError.ApiErrorCode.NO_SUCH_ERROR)) {
            return new CancelTripState();
          }
          return mRepository.getInitialState();
        })
        .doOnNext(mRepository::setTripState);
  }

  private BaseTripState getStateByOrder(OrderInfoResponseEntity entity) {
    RequestEntity request = entity.getRequest();
    ResponsesEntity responses = request.getResponses();

    // future trip
    if (!request.isReadyToRide() && !TextUtils.isEmpty(request.getSourceTime())
        && !isTripDone(responses)) {
      return new FutureTripState();
    }

    // driver responses
    if (!responses.getDrivers().isEmpty()) {
      // The first driver with a recognised status decides the state, and other statuses are
      // skipped. For example, with statuses other then arrived, the result is
      // ArrivedDriverTripState. No recognised status, or an empty driver list, gives
      // CancelTripState.
      for (DriverEntity driver : responses.getDrivers()) {
        String status = driver.getStatus();
        if ("exclusive".equals(status)) {
          return new ExclusiveDriverTripState();
        } else if ("arrived".equals(status)) {
          return new ArrivedDriverTripState();
        } else if ("onboard".equals(status)) {
          return new OnBoardTripState();
        } else if ("done".equals(status)) {
          return new DoneTripState();
        }
      }
    }

    return new CancelTripState();
  }

  /**
   * True when any driver response has status done; an empty list gives false.
   */
  private boolean isTripDone(ResponsesEntity responses) {
    List<DriverEntity> drivers = responses.getDrivers();
    if (!drivers.isEmpty()) {
      for (DriverEntity driver : drivers) {
        if ("done".equals(driver.getStatus())) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public long getOrderId() {
    return mOrderId;
  }

  @Override
  public OrderInfoDomain getOrderInfoDomain() {
    return mOrderInfoDomain;
  }

  private void saveOrderInfoDomain(OrderInfoDomain orderInfoDomain) {
    mOrderInfoDomain = orderInfoDomain;
  }

  @Override
  public Observable<OrderInfoDomain> getOrderInfo() {
    // The timeout fires if no item arrives within 20 seconds of subscribing or of the previous
    // item. On a timeout with a cached value, that value is emitted and the stream completes. With
    // no cache, or on any other error, the error passes through. Saving happens before the error
    // handler, so the fallback value is not saved again.
    return mRepository.getOrderInfo(mOrderId)
        .map(TripMapperDomain::mapOrderInfoEntityToOrderInfoDomain)
        .timeout(20, TimeUnit.SECONDS)
        .doOnNext(this::saveOrderInfoDomain)
        .onErrorResumeNext(throwable -> {
          if (mOrderInfoDomain == null) {
            return Observable.error(throwable);
          }
          if (throwable instanceof TimeoutException) {
            return Observable.just(mOrderInfoDomain);
          }
          return Observable.error(throwable);
        });
  }

  @Override
  public Observable<TraceDomain> getTrace() {
    return mRepository.getTrace(mOrderId)
        .map(TripMapperDomain::mapTraceEntityToTraceDomain);
  }

  @Override
  public WaitingTimeDomain getWaitingTime() {
    return mWaitingTimeDomain;
  }

  @Override
  public TripStartTimeDomain getTripStartTime() {
    return mTripStartTimeDomain;
  }

  private void saveWaitingTime(WaitingTimeDomain waitingTimeDomain) {
    mWaitingTimeDomain = waitingTimeDomain;
  }

  private void saveTripStartTime(TripStartTimeDomain startTimeDomain) {
    mTripStartTimeDomain = startTimeDomain;
  }

  @Override
  public BaseTripState getInitialState() {
    return mRepository.getInitialState();
  }

  @Override
  public Observable<OnBoardInfoDomain> getOnBoardInfo() {
    // zip pairs the nth coordinates value with the nth trace value and ends when either source
    // ends; getCoordinatesInfo makes its own order info request.
    return Observable.zip(getCoordinatesInfo(), getTrace(),
        TripMapperDomain::mergeCoordinatesInfoTraceToOnBoardInfoDomain);
  }

  @Override
  public Completable updateWaitingTime() {
    // Only the first order info emission is mapped and saved. If the source completes empty, the
    // Completable still completes and the previous value is kept.
    return mRepository.getOrderInfo(mOrderId)
        .map(TripMapperDomain::mapOrderInfoEntityToWaitingTimeDomain)
        .doOnNext(this::saveWaitingTime)
        .firstElement()
        .ignoreElement();
  }

  @Override
  public Completable updateTripStartTime() {
    // Same shape as updateWaitingTime, for the trip start time.
    return mRepository.getOrderInfo(mOrderId)
        .map(TripMapperDomain::mapOrderInfoEntityToTripStartTimeDomain)
        .doOnNext(this::saveTripStartTime)
        .firstElement()
        .ignoreElement();
  }

  @Override
  public Observable<BaseTripState> getUpdatedState() {
    // Either check command triggers a fresh getCurrentState fetch. flatMap keeps earlier fetches
    // running, so states can arrive out of command order.
    return mRepository.getWspCommand()
        .map(WspCommand::getCommand)
        .filter(
            command -> "checkCurrentResponsesList".equals(command) || "checkCurrentRequestStatus"
                .equals(command))
        .flatMap(command -> getCurrentState());
  }

  @Override
  public Observable<EndTripInfo> getLastTripInfo() {
    // Takes only the first emitted value and then completes; an empty source gives an empty
    // stream.
    return mRepository.getLastTripInfo()
        .firstElement()
        .toObservable();
  }

  @Override
  public void clearCache() {
    mRepository.clearCache();
  }

  @Override
  public Long getLastTripRequestId() {
    return mRepository.getLastTripRequestId();
  }

  @Override
  public long getDriverId() {
    // Reads the cached order info, so getOrderInfo must have emitted at least once before this is
    // called.
    return mOrderInfoDomain.getOrderInfoResponseDomain().getIdDriver();
  }
}
