/*
 * Domain layer for order details. It passes the drivers-advice flag reads and denials to the
 * repository unchanged. It also turns the repository's future-time offset responses for a
 * coordinate into the bounds part of the domain model. It holds no state beyond the repository
 * reference.
 */
package com.welroto.features.orderform.domain.orderdetail;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.orderform.domain.dto.FutureTimeOffsetDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailInteractor;

import io.reactivex.Observable;
import io.reactivex.Single;

public class OrderDetailInteractorImpl implements OrderDetailInteractor {

    private final OrderDetailRepository mOrderDetailRepository;

    public OrderDetailInteractorImpl(final OrderDetailRepository orderDetailRepository) {
        mOrderDetailRepository = orderDetailRepository;
    }

    @Override
    public void denyShowDriversAdvice() {
        mOrderDetailRepository.denyShowDriversAdvice();
    }

    @Override
    public Single<Boolean> isNeedShowFindDriversAdvice() {
        return mOrderDetailRepository.isNeedShowFindDriversAdvice();
    }

    @Override
    public Observable<FutureTimeOffsetDomain.BoundsDomain> getFutureTimeBounds(final LatLng coordinates) {
        // Each emitted response is mapped to the domain model and then reduced to its bounds. The
        // number of emissions and any errors come straight from the repository's Observable.
        return mOrderDetailRepository.getFutureTimeOffset(coordinates)
                .map(FutureTimeOffsetResponseEntity ->
                        OrderFormDomainMapper.mapFutureTimeOffsetResponseEntityToFutureTimeOffsetDomain(
                                FutureTimeOffsetResponseEntity))
                .map(FutureTimeOffsetDomain::getBounds);
    }

}
