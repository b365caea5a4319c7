/*
 * Turns repository data into the payment choices shown for one order, and records which one the
 * user picked. getPaymentTypes maps card entities to domain cards, marks the card whose id equals
 * the selected identifier and puts a cash entry first. While nothing is picked, the selected
 * identifier falls back to the current one. Picking a payment only writes its identifier to the
 * repository. changeOrderPayType maps the presentation payment, waits for the repository call to
 * complete and then emits the mapped payment.
 */
package com.welroto.features.changepayment.domain;

import com.welroto.features.changepayment.domain.dto.CardDetailDomain;
import com.welroto.features.changepayment.domain.dto.ChangePaymentDomainMapper;
import com.welroto.features.changepayment.domain.dto.PaymentDetailDomain;
import com.welroto.features.changepayment.presentation.ChangePaymentInteractor;
import com.welroto.features.changepayment.presentation.dto.PaymentDetail;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

public class ChangePaymentInteractorImpl implements ChangePaymentInteractor {

    private final ChangePaymentRepository mChangePaymentRepository;

    public ChangePaymentInteractorImpl(ChangePaymentRepository changePaymentRepository) {
        mChangePaymentRepository = changePaymentRepository;
    }

    @Override
    public Observable<List<PaymentDetailDomain>> getPaymentTypes() {
        return mChangePaymentRepository
                .getCardsByOrder()
                .map(ChangePaymentDomainMapper::mapCardDetailListEntityToCardDetailListDomain)
                .map(cardDetails -> {
                    List<PaymentDetailDomain> paymentTypes = new ArrayList<>();
                    boolean isCashEnabled = false;
                    // Read once per emission, so every card is compared against the same id; when
                    // no selection is stored this is the order's current payment.
                    int identifier = getSelectPaymentIdentifier();
                    for (CardDetailDomain cardDetail : cardDetails) {
                        boolean isEnabled = cardDetail.getId() == identifier;
                        if (isEnabled) {
                            isCashEnabled = true;
                        }
                        paymentTypes.add(new PaymentDetailDomain(cardDetail.getId(),
                                PaymentDetailDomain.PaymentTypeDomain.CARD,
                                cardDetail,
                                isEnabled));
                    }
                    // No card matched the selected id, so the stored selection is cleared and the
                    // cash entry becomes the enabled one; e.g. cards 5 and 7 with selected id 9
                    // give cash enabled and both cards disabled.
                    if (!isCashEnabled) {
                        mChangePaymentRepository.setSelectPaymentIdentifier(null);
                    }
                    // Cash always sits at index 0 with id -1 and no card, ahead of the cards in
                    // repository order.
                    paymentTypes.add(0, new PaymentDetailDomain(-1,
                            PaymentDetailDomain.PaymentTypeDomain.CASH,
                            null,
                            !isCashEnabled));
                    return paymentTypes;
                });

    }

    @Override
    public Integer getCurrentPaymentIdentifier() {
        return mChangePaymentRepository.getCurrentPaymentIdentifier();
    }

    @Override
    public Integer getSelectPaymentIdentifier() {
        return mChangePaymentRepository.getSelectPaymentIdentifier() == null
                ? mChangePaymentRepository.getCurrentPaymentIdentifier()
                : mChangePaymentRepository.getSelectPaymentIdentifier();
    }

    @Override
    public Completable addNewPaymentAndChangeSelectPayment(PaymentDetail paymentDetail) {
        return changeSelectPayment(paymentDetail);
    }

    @Override
    public Completable changeSelectPayment(PaymentDetail paymentDetail) {
        // Completable.fromCallable discards the callable's return value; the write runs at
        // subscription, then the Completable completes, or errors if the write throws.
        return Completable.fromCallable(() -> {
            mChangePaymentRepository.setSelectPaymentIdentifier(paymentDetail.getPaymentId());
            return Completable.complete();
        });
    }

    @Override
    public boolean isSelectPaymentTypeChanged(PaymentDetail paymentDetail) {
        // Compares against the stored selection only, without the fallback used by
        // getSelectPaymentIdentifier, so when nothing is stored every payment counts as changed.
        return !Integer.valueOf(paymentDetail.getPaymentId()).equals(mChangePaymentRepository.getSelectPaymentIdentifier());
    }

    @Override
    public long getOrderId() {
        return mChangePaymentRepository.getOrderId();
    }

    @Override
    public Maybe<PaymentDetailDomain> changeOrderPayType(PaymentDetail paymentDetail) {
        return Maybe
                .just(paymentDetail)
                .map(ChangePaymentDomainMapper::mapPaymentDetailToPaymentDetailDomain)
                .flatMap(paymentDetailDomain -> mChangePaymentRepository
                        .changeOrderPayType(paymentDetailDomain)
                        .andThen(Maybe.just(paymentDetailDomain)));
    }
}
