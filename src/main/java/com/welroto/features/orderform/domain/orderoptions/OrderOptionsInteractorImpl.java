/*
 * Loads, edits and saves an order's options. getOrderOptions builds a working copy from the stored
 * order, overlaid by any temporary options, and keeps it in mOptions. Each setter changes that
 * copy and saves it back as the temporary options. updateOptions writes the copy into the order
 * and then clears the temporary cache. getOrderOptions must succeed before the setters,
 * getSelectedLanguages or updateOptions are used, because mOptions is set nowhere else.
 */
package com.welroto.features.orderform.domain.orderoptions;

import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsInteractor;
import com.welroto.modules.core.features.orderform.Language;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

public class OrderOptionsInteractorImpl implements OrderOptionsInteractor {

    private final OrderFormRepository mOrderFormRepository;
    /**
     * The working copy of the options. It is null until getOrderOptions succeeds.
     */
    private OptionsDomain mOptions;

    public OrderOptionsInteractorImpl(final OrderFormRepository orderFormRepository) {
        mOrderFormRepository = orderFormRepository;
    }

    @Override
    public Single<OptionsDomain> getOrderOptions() {
        return mOrderFormRepository
                .getOrder()
                .map(orderEntity -> orderEntity.getOptions())
                .map(optionsEntity -> OrderFormDomainMapper.mapOptionsEntityToOptionsDomain(optionsEntity))
                .map(options -> {
                    final OptionsEntity optionsTemp = mOrderFormRepository.getOptionsTemp();
                    // Temporary options, when present, replace the stored ones, with two
                    // exceptions. An empty language list falls back to the order's, so order
                    // languages [en] with temporary [] gives [en]. The comment and child seat
                    // always come from the order.
                    if (optionsTemp != null) {
                        final OptionsDomain optionsDomainTemp =
                                OrderFormDomainMapper.mapOptionsEntityToOptionsDomain(optionsTemp);

                        if (optionsDomainTemp.getSupportLanguages().isEmpty()) {
                            optionsDomainTemp.setSupportLanguages(options.getSupportLanguages());
                        }
                        optionsDomainTemp.setComment(options.getComment());
                        optionsDomainTemp.setChildSeat(options.getChildSeat());

                        return optionsDomainTemp;
                    }

                    return options;
                })
                .doOnSuccess(options -> mOptions = options);
    }

    @Override
    public Single<List<LanguageDomain>> getSelectedLanguages() {
        // Single.just takes mOptions when this method is called, not when it is subscribed.
        return Single.just(mOptions)
                .map(OptionsDomain::getSupportLanguages);
    }

    @Override
    public void setCarType(final boolean isWagon) {
        mOptions.setCarType(isWagon ? OptionsDomain.CarTypeDomain.WAGON : OptionsDomain.CarTypeDomain.NONE);
        // Saving after each change keeps the temporary options equal to the working copy, so a
        // later getOrderOptions brings these edits back.
        mOrderFormRepository.setOptionsTemp(mOptions);
    }

    @Override
    public void setLaneTaxi(final boolean isForLaneTaxi) {
        mOptions.setLaneForTaxi(isForLaneTaxi);
        mOrderFormRepository.setOptionsTemp(mOptions);
    }

    @Override
    public void setHasPets(final boolean hasPets) {
        mOptions.setHasPets(hasPets);
        mOrderFormRepository.setOptionsTemp(mOptions);
    }

    @Override
    public void setLanguages(final List<Language> languages) {
        mOptions.setSupportLanguages(OrderFormMapper.mapLanguagesListToLanguagesListDomain(languages));
        mOrderFormRepository.setOptionsTemp(mOptions);
    }

    @Override
    public Completable updateOptions() {
        // andThen starts clearing the temporary options only after the order update completes. If
        // the update fails, the cache is kept.
        return Completable.fromCallable(() -> {
            mOrderFormRepository.updateOrderOptions(mOptions);

            return Completable.complete();
        }).andThen(clearOptionsCache());
    }

    @Override
    public Completable clearOptionsCache() {
        return Completable.fromCallable(() -> {
            // Dropping the temporary options makes the next getOrderOptions read only the stored
            // order.
            mOrderFormRepository.clearOptionsCache();

            return Completable.complete();
        });
    }

}
