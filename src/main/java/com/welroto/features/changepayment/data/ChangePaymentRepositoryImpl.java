/*
 * Data source for changing one order's payment. It loads the cards available for the order,
 * records which payment the order uses now, and sends the new choice to the server. The user's
 * pending selection sits in a feature cache, apart from the current payment, which is set only
 * while getCardsByOrder's stream runs.
 */
package com.welroto.features.changepayment.data;

import com.welroto.api.OrderApi;
import com.welroto.api.PaymentApi;
import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.features.changepayment.data.dto.CardDetailEntity;
import com.welroto.features.changepayment.data.dto.ChangePaymentDataMapper;
import com.welroto.features.changepayment.domain.ChangePaymentRepository;
import com.welroto.features.changepayment.domain.dto.PaymentDetailDomain;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

public class ChangePaymentRepositoryImpl implements ChangePaymentRepository {

    private static final String CONST_PAY_CASH = "cash";
    // Random prefix keeps the cache key unique for this process.
    private static final String KEY_PAYMENT_ID_SELECTED = UUID.randomUUID().toString() + ".KEY_PAYMENT_ID_SELECTED";

    private final FeatureCache mFeatureCache;
    private final PreferenceManager mPreferenceManager;
    private final PaymentApi mPaymentApi;
    private final OrderApi mOrderApi;
    private final long mOrderId;
    /**
     * -1 stands for cash or no card, and it stays -1 until getCardsByOrder has read the order
     * info.
     */
    private int mCurrentPaymentId = -1;

    public ChangePaymentRepositoryImpl(PaymentApi paymentApi,
            OrderApi orderApi,
            PreferenceManager preferenceManager,
            FeatureCache featureCache,
            long orderId) {
        this.mFeatureCache = featureCache;
        this.mPreferenceManager = preferenceManager;
        this.mOrderId = orderId;
        this.mPaymentApi = paymentApi;
        this.mOrderApi = orderApi;
    }

    @Override
    public Observable<List<CardDetailEntity>> getCardsByOrder() {
        return mOrderApi.getOrderInfo(mPreferenceManager.getUserToken(), mOrderId)
                .map(OrderInfoResponseEntity::getRequest)
                .map(order -> {
                    // Pay "cash" with card 7 gives -1, and a non-cash order with card 7 gives 7.
                    // This runs inside the stream, so it happens only once someone subscribes.
                    mCurrentPaymentId = CONST_PAY_CASH.equals(order.getPay()) || order.getNCard() == null ? -1 : order.getNCard();
                    return order;
                })
                .firstElement()
                .ignoreElement()
                .andThen(mPaymentApi.getCardsByOrderId(mPreferenceManager.getUserToken(), mOrderId))
                .map(CardListResponseEntity::getCards)
                .map(ChangePaymentDataMapper::mapCardListResponseEntityToCardDetailListEntity);
    }


    @Override
    public long getOrderId() {
        return mOrderId;
    }


    @Override
    public Completable changeOrderPayType(PaymentDetailDomain detailDomain) {

        // A card id is sent only for a card payment that has card details; any other case sends
        // null.
        Integer idPayment = (detailDomain.getPaymentType() == PaymentDetailDomain.PaymentTypeDomain.CARD) && detailDomain.getCardDetail() != null ?
                detailDomain.getCardDetail().getId() : null;
        return mOrderApi.changeOrderPayType(mPreferenceManager.getUserToken(), mOrderId, idPayment)
                .singleElement()
                .ignoreElement();
    }

    @Override
    public Integer getSelectPaymentIdentifier() {
        // The cast assumes an Integer is stored under this key, as setSelectPaymentIdentifier puts
        // one.
        return (Integer) mFeatureCache.get(KEY_PAYMENT_ID_SELECTED);
    }

    @Override
    public Integer getCurrentPaymentIdentifier() {
        return mCurrentPaymentId;
    }


    @Override
    public void setSelectPaymentIdentifier(Integer cardId) {
        // A null id clears the selection instead of storing a value.
        if (cardId == null) {
            mFeatureCache.remove(KEY_PAYMENT_ID_SELECTED);
        } else {
            mFeatureCache.putInt(KEY_PAYMENT_ID_SELECTED, cardId);
        }
    }

}
