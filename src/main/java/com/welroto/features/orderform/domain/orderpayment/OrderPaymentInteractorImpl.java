/*
 * Builds the list of payment choices, which is cash plus each stored card, and marks the one
 * matching the selected payment identifier. The list is then handed back to the repository.
 * mDefaultPaymentIdentifier is shared state: it starts at -1 (cash), is refreshed from the
 * repository on each getPaymentTypes emission, and is changed by changeDefaultPaymentType. The two
 * query methods compare against it.
 */
package com.welroto.features.orderform.domain.orderpayment;

import com.welroto.features.orderform.domain.dto.CardDetailDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.domain.dto.PaymentDetailDomain;
import com.welroto.features.orderform.presentation.dto.PaymentDetail;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentInteractor;

import io.reactivex.Observable;
import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class OrderPaymentInteractorImpl implements OrderPaymentInteractor {

    private final OrderPaymentRepository mRepository;

    /**
     * Identifier of the selected payment. The value -1 matches the cash entry's id.
     */
    private int mDefaultPaymentIdentifier;

    public OrderPaymentInteractorImpl(final OrderPaymentRepository repository) {
        mDefaultPaymentIdentifier = -1;
        mRepository = repository;
    }

    @Override
    public Observable<List<PaymentDetailDomain>> getPaymentTypes() {
        // zipWith pairs each card list with the next selected identifier, so it emits only as many
        // lists as the shorter source. The identifier is recorded before the list is built.
        return mRepository.getCards()
                .zipWith(mRepository.getSelectedPaymentIdentifier(),
                        (cartList, selectedPaymentId) -> {
                            mDefaultPaymentIdentifier = selectedPaymentId;
                            return cartList;
                        })
                .map(CardEntities -> OrderFormDomainMapper.mapCardDetailListEntityToCardDetailListDomain(CardEntities))
                .map(cardDetailDomainList -> {
                    // Cash always comes first and is selected only when the identifier is -1. For
                    // identifier 7 and cards 3 and 7, the list is cash (not selected), card 3 (not
                    // selected), card 7 (selected).
                    final List<PaymentDetailDomain> paymentDetailDomainList = new ArrayList<>();
                    // создаем тип созданный типом оплаты - кэш
                    paymentDetailDomainList.add(new PaymentDetailDomain(
                            -1,
                            PaymentDetailDomain.PaymentTypeDomain.CASH,
                            null,
                            mDefaultPaymentIdentifier == -1));

                    // создаем тип созданный типом оплаты - карта
                    for (final CardDetailDomain cardDetailDomain : cardDetailDomainList) {
                        final boolean isSelected = cardDetailDomain.getId() == mDefaultPaymentIdentifier;
                        final PaymentDetailDomain cardDetail = new PaymentDetailDomain(
                                cardDetailDomain.getId(),
                                PaymentDetailDomain.PaymentTypeDomain.CARD,
                                cardDetailDomain,
                                isSelected);

                        paymentDetailDomainList.add(cardDetail);
                    }

                    return paymentDetailDomainList;
                })
                .doOnNext(mRepository::setPaymentTypes);
    }

    @Override
    public Completable changeDefaultPaymentType(final PaymentDetail paymentDetail) {
        return Completable.fromCallable(() -> {
            // The field is set at subscription, before the repository call, so
            // getDefaultPaymentTypeIdentifier shows the new choice even if saving fails.
            mDefaultPaymentIdentifier = paymentDetail.getPaymentId();
            mRepository.setDefaultPaymentType(paymentDetail.getPaymentId());
            return Completable.complete();
        });
    }

    @Override
    public int getDefaultPaymentTypeIdentifier() {
        return mDefaultPaymentIdentifier;
    }

    @Override
    public boolean isDefaultPaymentTypeChanged(final PaymentDetail paymentDetail) {
        // True when the given choice differs from the identifier currently held, which may be one
        // loaded by getPaymentTypes.
        return paymentDetail.getPaymentId() != getDefaultPaymentTypeIdentifier();
    }
}
