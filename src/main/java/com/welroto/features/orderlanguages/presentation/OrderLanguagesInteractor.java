/*
 * Operations the presenter uses for the language picker: loading the available languages, reading
 * the selection as a map keyed by code, recording one toggle, and clearing cached language data.
 */
package com.welroto.features.orderlanguages.presentation;

import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderlanguages.presentation.dto.Language;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public interface OrderLanguagesInteractor {
    void changeSelectLanguage(Language prepareLanguage);

    void clearLanguagesCache();

    Single<List<LanguageDomain>> getLanguages();

    HashMap<String, LanguageDomain> getSelectedLanguages();
}
