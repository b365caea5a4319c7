/*
 * Loads the user's saved payment cards from the payment API, mirrors them into the default Realm
 * database as CardItem rows, and hands them on as CardDetailEntity lists. It also reads and writes
 * the selected payment type in PreferenceManager and can replace the whole stored card set with
 * cards mapped from domain payment details. In getCards the database write sits in doOnNext, so it
 * finishes before a subscriber sees the list.
 */
package com.welroto.features.orderform.data.orderpayment;

import com.welroto.api.PaymentApi;
import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.features.orderform.data.dto.CardDetailEntity;
import com.welroto.features.orderform.data.dto.OrderFormEntityMapper;
import com.welroto.features.orderform.domain.dto.PaymentDetailDomain;
import com.welroto.features.orderform.domain.orderpayment.OrderPaymentRepository;
import com.welroto.model.entity.CardItem;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.List;

public class OrderPaymentRepositoryImpl implements OrderPaymentRepository {

    private final PaymentApi mPaymentApi;
    private final FeatureCache mCache;
    private final PreferenceManager mPreferenceManager;

    public OrderPaymentRepositoryImpl(final PaymentApi paymentApi,
                                      final FeatureCache cache,
                                      PreferenceManager preferenceManager) {
        mPaymentApi = paymentApi;
        mCache = cache;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public Observable<List<CardDetailEntity>> getCards() {
        // The user token is read here, when getCards is called, not when the Observable is
        // subscribed, so a token change after the call is not picked up.
        return mPaymentApi.getCards(mPreferenceManager.getUserToken())
            .map(CardListResponseEntity::getCards)
            .doOnNext(cardDetailEntities -> {
                // Runs once for each emitted card list, before the final map; an exception thrown
                // in this block ends the stream with onError.
                List<CardItem> cardItems = OrderFormEntityMapper.mapCardDetailEntityToCardItem(cardDetailEntities);

                // write result to db
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // insertOrUpdate overwrites rows whose primary key matches and adds the others,
                // but unlike setPaymentTypes it never removes stored cards missing from the
                // response.
                realm.insertOrUpdate(cardItems);
                realm.commitTransaction();
                realm.close();
            })
            .map(OrderFormEntityMapper::mapCardListResponseEntityToCardDetailListEntity);
    }

    @Override
    public Observable<Integer> getSelectedPaymentIdentifier() {
        // fromCallable defers the preference read until subscription and reads it again on each
        // new subscription.
        return Observable.fromCallable(mPreferenceManager::getSelectedPaymentType);
    }

    @Override
    public void setDefaultPaymentType(int paymentType) {
        mPreferenceManager.setSelectedPaymentType(paymentType);
    }

    @Override
    public void setPaymentTypes(List<PaymentDetailDomain> paymentDetails) {
        List<CardItem> cardItems = OrderFormEntityMapper.mapPaymentDetailDomainListToCardItemList(paymentDetails);
        // An empty mapped list returns early and leaves the stored cards as they were.
        if (!cardItems.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            try {
                // The delete and the copy share one transaction, so the table is replaced as a
                // whole; if either step throws, cancelTransaction rolls both back, the old set
                // stays and the exception is not rethrown.
                realm.where(CardItem.class).findAll().deleteAllFromRealm();
                realm.copyToRealmOrUpdate(cardItems);
                realm.commitTransaction();

            } catch (Exception e) {
                realm.cancelTransaction();
            }

            realm.close();
        }
    }
}
