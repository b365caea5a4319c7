/*
 * Storage contract for the language feature: a loadable list of available languages, a replaceable
 * map of selected languages that the interactor keys by code, and an operation that drops cached
 * data.
 */
package com.welroto.features.orderlanguages.domain;

import com.welroto.features.orderlanguages.data.dto.LanguageEntity;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public interface OrderLanguagesRepository {
    void clearLanguagesCache();

    Single<List<LanguageEntity>> getLanguages();

    HashMap<String, LanguageEntity> getSelectedLanguages();

    void setSelectedLanguages(HashMap<String, LanguageEntity> selectedLanguages);
}
