/*
 * Manages the child-seat choice on the order form: a pending selection lives in the child-seat
 * repository and reaches the order form repository only when saveChildSeatSelected runs. Reads
 * fall back to the order form's current seat when no pending selection exists, so the form's saved
 * value is shown first. clearChildSeatCache drops the pending selection. The Completable and
 * Single results do their work only when subscribed, while the getter and setter act at once.
 */
package com.welroto.features.orderform.domain.orderchildseat;

import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.dto.ChildSeatDomain;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatInteractor;
import com.welroto.modules.core.features.orderform.Options;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class OrderChildSeatInteractorImpl implements OrderChildSeatInteractor {
    private final OrderChildSeatRepository mOrderChildSeatRepository;
    private final OrderFormRepository mOrderFormRepository;

    public OrderChildSeatInteractorImpl(final OrderChildSeatRepository orderChildSeatRepository,
                                        final OrderFormRepository orderFormRepository) {
        mOrderChildSeatRepository = orderChildSeatRepository;
        mOrderFormRepository = orderFormRepository;
    }

    @Override
    public Completable clearChildSeatCache() {
        // Completable.fromCallable ignores the returned value; the Completable completes once call
        // returns and errors if it throws.
        return Completable.fromCallable(new Callable<CompletableSource>() {
            @Override
            public CompletableSource call() {
                mOrderChildSeatRepository.clearChildSeatCache();

                return Completable.complete();
            }
        });
    }

    @Override
    public ChildSeatDomain getChildSeatSelected() {
        // With no pending selection (null), the order form's stored seat is used; if that is also
        // null, the mapper's switch throws NullPointerException.
        OptionsEntity.ChildSeatEntity childSeatEntity = mOrderChildSeatRepository.getChildSeatSelected();

        if (childSeatEntity == null) {
            childSeatEntity = mOrderFormRepository.getChildSeat();
        }

        return new ChildSeatDomain(
                OrderFormDomainMapper.mapChildSeatEntityToChildSeatDomain(childSeatEntity)
        );
    }

    @Override
    public Single<List<ChildSeatDomain>> getChildSeatTypes() {
        // Offers BABY, CHILD and BOOSTER in that order; NONE is not in the list. A new list is
        // built on each subscription.
        return Single.fromCallable(new Callable<List<ChildSeatDomain>>() {
            @Override
            public List<ChildSeatDomain> call() {
                List<ChildSeatDomain> childSeatDomainList = new ArrayList<>();

                childSeatDomainList.add(
                        new ChildSeatDomain(
                                OptionsDomain.ChildSeatDomain.BABY
                        )
                );

                childSeatDomainList.add(
                        new ChildSeatDomain(
                                OptionsDomain.ChildSeatDomain.CHILD
                        )
                );

                childSeatDomainList.add(
                        new ChildSeatDomain(
                                OptionsDomain.ChildSeatDomain.BOOSTER
                        )
                );

                return childSeatDomainList;
            }
        });
    }

    @Override
    public void setChildSeatSelected(final Options.ChildSeat childSeatSelected) {
        // Converts the core seat to its domain constant and stores it only as the pending
        // selection; nothing reaches the order form until saveChildSeatSelected is subscribed.
        mOrderChildSeatRepository.setChildSeatSelected(
                OrderFormMapper.mapChildSeatToChildSeatDomain(childSeatSelected)
        );
    }

    @Override
    public Completable saveChildSeatSelected() {
        return Completable.fromCallable(new Callable<CompletableSource>() {
            @Override
            public CompletableSource call() {
                // Same fallback as getChildSeatSelected, so saving with no pending choice writes
                // back the seat the form already has.
                OptionsEntity.ChildSeatEntity childSeatID =
                        mOrderChildSeatRepository.getChildSeatSelected();

                if (childSeatID == null) {
                    childSeatID = mOrderFormRepository.getChildSeat();
                }

                mOrderFormRepository.setChildSeat(
                        OrderFormDomainMapper.mapChildSeatEntityToChildSeatDomain(
                                childSeatID
                        )
                );

                // When temporary options exist, their seat is updated too and the options are
                // stored again; remapping through mapOptionsEntityToOptionsDomain also recomputes
                // the options count. With no temporary options, only the seat above is saved.
                final OptionsEntity optionsEntityTemp = mOrderFormRepository.getOptionsTemp();

                if (optionsEntityTemp != null) {
                    optionsEntityTemp.setChildSeat(childSeatID);

                    mOrderFormRepository.setOptionsTemp(
                            OrderFormDomainMapper.mapOptionsEntityToOptionsDomain(
                                    optionsEntityTemp
                            )
                    );
                }

                return Completable.complete();
            }
        });
    }
}
