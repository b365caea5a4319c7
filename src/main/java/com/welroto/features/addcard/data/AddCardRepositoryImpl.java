/*
 * Backs the add-card flow with network and local storage. It reads the base URL and user token
 * from PreferenceManager and asks PaymentApi for a payment-gateway URL. After a card is saved
 * server-side, it refreshes the local card cache and returns the saved card. The flag fixed at
 * construction decides whether that card also becomes the selected payment type.
 */
package com.welroto.features.addcard.data;

import com.welroto.api.ApiError;
import com.welroto.api.PaymentApi;
import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.api.dto.PaymentGatewayResponseEntity;
import com.welroto.features.addcard.data.dto.AddCardDataMapper;
import com.welroto.features.addcard.domain.AddCardRepository;
import com.welroto.modules.core.modules.persistance.CardsDao;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Observable;

public class AddCardRepositoryImpl implements AddCardRepository {

    private final PaymentApi mPaymentApi;
    private final PreferenceManager mPreferenceManager;
    private final boolean mIsAddCardAsDefaultPay;
    private final CardsDao mCardsDao;

    public AddCardRepositoryImpl(PaymentApi paymentApi,
                                 PreferenceManager preferenceManager,
                                 boolean isAddCardAsDefaultPay,
                                 CardsDao cardsDao) {

        mPaymentApi = paymentApi;
        mPreferenceManager = preferenceManager;
        mIsAddCardAsDefaultPay = isAddCardAsDefaultPay;
        mCardsDao = cardsDao;
    }

    @Override
    public String getBaseHttpUrl() {
        return mPreferenceManager.getBaseHttpUrl();
    }

    @Override
    public Observable<PaymentGatewayResponseEntity> getPaymentGatewayUrl() {
        return mPaymentApi.getPaymentGatewayUrl(mPreferenceManager.getUserToken())
                .onErrorResumeNext((Throwable e) -> {
                    return Observable.error(new ApiError(e));
                });
    }

    @Override
    public Observable<CardListResponseEntity.CardResponseEntity> saveCard(Integer cardId) {

        // The token is read when saveCard is called, not at subscription. The response holds the
        // whole card list, and all of it goes to CardsDao before the list is narrowed to the card
        // whose id equals cardId. For example, ids [3, 7] with cardId 7 give [card 7], and get(0)
        // returns it. If none matches, get(0) throws IndexOutOfBoundsException, which reaches the
        // subscriber as an error.
        return mPaymentApi.saveCard(mPreferenceManager.getUserToken(), cardId)
                .map(CardListResponseEntity::getCards)
                .doOnNext(cards -> mCardsDao.saveCards(AddCardDataMapper.mapCardResponseEntityListToCardItemList(cards)))
                .flatMapIterable(cardResponseEntities -> cardResponseEntities)
                .filter(cardResponseEntity -> cardResponseEntity.getId() == cardId)
                .toList()
                .toObservable()
                .map(cardResponseEntities -> cardResponseEntities.get(0))
                .doOnNext(cardResponseEntity -> {
                    // Runs only after the matching card was found, so a failed lookup leaves the
                    // selected payment type unchanged. It stores cardId, not the returned entity's
                    // id.
                    if (mIsAddCardAsDefaultPay) {
                        mPreferenceManager.setSelectedPaymentType(cardId);
                    }
                });
    }
}
