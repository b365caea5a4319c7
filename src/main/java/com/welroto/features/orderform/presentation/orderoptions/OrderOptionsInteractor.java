/*
 * Declares what the options presenter needs from the data side: reading stored options and
 * selected languages as Singles, setting single option values directly, and clearing or saving
 * options as Completables.
 */
package com.welroto.features.orderform.presentation.orderoptions;

import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.modules.core.features.orderform.Language;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface OrderOptionsInteractor {

    Single<OptionsDomain> getOrderOptions();

    void setLanguages(List<Language> languages);

    void setCarType(boolean isWagon);

    void setLaneTaxi(boolean isLaneForTaxi);

    void setHasPets(boolean b);

    Single<List<LanguageDomain>> getSelectedLanguages();

    Completable clearOptionsCache();

    Completable updateOptions();
}
