/*
 * Holds the promo code state for the order promo screen in two shared fields: the last query
 * entered and the last promo code accepted. A query is recorded through isPromoCodeChanged or
 * setPromoCodeQuery. checkPromoCode then asks the repository for that query's details, maps the
 * entity through the domain and core forms, and stores the result as the current code.
 * isPromoCodeChanged reports whether a query differs from the stored code.
 */
package com.welroto.features.orderform.domain.orderpromo;

import com.welroto.api.ApiError;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.domain.dto.PromoCodeDomain;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeInteractor;
import com.welroto.modules.base.errors.InteractorError;
import com.welroto.modules.core.features.orderform.PromoCode;

import io.reactivex.Completable;

public class OrderPromoCodeInteractorImpl implements OrderPromoCodeInteractor {

    private final OrderPromoCodeRepository mRepository;

    private PromoCodeDomain mPromoCode;
    private String mPromoCodeQuery;

    public OrderPromoCodeInteractorImpl(OrderPromoCodeRepository repository) {
        mRepository = repository;
    }

    @Override
    public PromoCodeDomain getPromoCode() {
        return mPromoCode;
    }

    @Override
    public boolean isPromoCodeChanged(String query) {
        mPromoCodeQuery = query;
        boolean changed = false;
        // A missing stored code always counts as changed. Otherwise equals is called on the query,
        // so it must be non-null. Example: with stored code "A", query "A" gives false and query
        // "B" gives true.
        if (mPromoCode == null || !mPromoCodeQuery.equals(mPromoCode.getCode())) {
            changed = true;
        }
        return changed;
    }

    @Override
    public void setPromoCode(PromoCode promoCode) {
        // Replaces the stored code directly, without asking the repository.
        mPromoCode = OrderFormMapper.mapPromoCodeToPromoCodeDomain(promoCode);
    }

    @Override
    public void setPromoCodeQuery(String promoCodeQuery) {
        this.mPromoCodeQuery = promoCodeQuery;
    }

    @Override
    public Completable checkPromoCode() {
        // The query is read when checkPromoCode is called, not when it is subscribed, so it must
        // be set first. The stored code changes only when the repository emits, and only the first
        // emission is used. An empty stream completes with the old code kept, and any failure is
        // rethrown as an InteractorError carrying the AUTH code.
        return mRepository.getPromoCodeDetails(mPromoCodeQuery)
                .map(OrderFormDomainMapper::mapPromoCodeEntityToPromoCodeDomain)
                .map(OrderFormMapper::mapPromoCodeDomainToPromoCode)
                .map(promoCode -> {
                    mPromoCode = OrderFormMapper.mapPromoCodeToPromoCodeDomain(promoCode);
                    return mPromoCode;
                }).firstElement().ignoreElement()
                .onErrorResumeNext(throwable -> Completable.error(
                        new InteractorError(ApiError.ApiErrorCode.AUTH,
                                throwable)));
    }
}
