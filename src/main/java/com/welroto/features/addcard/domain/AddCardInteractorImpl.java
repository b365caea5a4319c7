/*
 * Runs the add-card steps on top of AddCardRepository: fetch the gateway URL, recognise backend
 * redirects and the bind-success path, then save the card. The card number from the latest gateway
 * response is kept in mCardId and reused by saveCard, so saveCard must follow
 * getPaymentGatewayUrl.
 */
package com.welroto.features.addcard.domain;

import android.text.TextUtils;

import com.welroto.features.addcard.presentation.AddCardInteractor;
import com.welroto.features.orderform.domain.dto.CardDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;

import io.reactivex.Observable;

public class AddCardInteractorImpl implements AddCardInteractor {

    private final AddCardRepository mRepository;

    private final String PATH_VERIFY_URL = "customer/card/bind/success/";
    /**
     * Null until getPaymentGatewayUrl emits; saveCard passes it on as it is.
     */
    private Integer mCardId;

    public AddCardInteractorImpl(AddCardRepository repository) {
        mRepository = repository;
    }

    @Override
    public Observable<PaymentGatewayDomain> getPaymentGatewayUrl() {
        return mRepository.getPaymentGatewayUrl()
                .map(AddCardDomainMapper::mapPaymentGatewayResponseEntityToPaymentGatewayDomain)
                .doOnNext(paymentGatewayDomain -> mCardId = paymentGatewayDomain.getCardNumber());
    }

    @Override
    public boolean isRedirectToBackend(String url) {
        return isBackendUrl(url);
    }

    private boolean isBackendUrl(String url) {
        final String baseUrl = mRepository.getBaseHttpUrl();
        // False when no base URL is set (null or empty); otherwise any URL that contains the base
        // URL anywhere counts as backend.
        return !TextUtils.isEmpty(baseUrl) && url.contains(baseUrl);
    }

    @Override
    public Observable<CardDomain> saveCard() {
        return mRepository.saveCard(mCardId)
                .map(OrderFormDomainMapper::mapCardResponseEntityToCardDomain);
    }

    @Override
    public Observable<Boolean> verifyCardAdded(String url) {
        // fromCallable defers the check until subscription and emits exactly one boolean.
        return Observable.fromCallable(() -> url.contains(PATH_VERIFY_URL));
    }
}
