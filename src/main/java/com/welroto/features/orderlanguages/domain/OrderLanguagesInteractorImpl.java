/*
 * Routes the language picker's calls to the repository and converts between three types: the
 * presentation Language, the domain LanguageDomain and the stored LanguageEntity. The repository
 * keeps the selection as a map from language code to entity. changeSelectLanguage reads that map,
 * edits it and writes it back, so each toggle is a read-modify-write of the whole map.
 */
package com.welroto.features.orderlanguages.domain;

import com.welroto.features.orderlanguages.data.dto.LanguageEntity;
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderlanguages.domain.dto.OrderLanguagesDomainMapper;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesInteractor;
import com.welroto.features.orderlanguages.presentation.dto.Language;
import com.welroto.features.orderlanguages.presentation.dto.OrderLanguagesMapper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderLanguagesInteractorImpl implements OrderLanguagesInteractor {
    private final OrderLanguagesRepository mRepository;

    public OrderLanguagesInteractorImpl(OrderLanguagesRepository repository) {
        mRepository = repository;
    }

    @Override
    public void changeSelectLanguage(Language language) {
        //noinspection ConstantConditions
        HashMap<String, LanguageEntity> selectedLanguageMap = mRepository.getSelectedLanguages();
        String languageCode = language.getCode();

        // Selecting puts an entry keyed by code, so selecting the same code twice only replaces
        // it. Deselecting an absent code leaves the map unchanged. Example: toggling "en" on and
        // then off returns the map to its earlier contents.
        if (language.isSelected()) {
            // The conversion goes through LanguageDomain because each mapper converts only one
            // step. The entity holds just code and name, so selection is marked by the key being
            // present in the map, not by a flag.
            LanguageDomain languageDomain = OrderLanguagesMapper.mapLanguageToLanguageDomain(language);
            LanguageEntity languageEntity = OrderLanguagesDomainMapper.mapLanguageDomainToLanguageEntity(languageDomain);
            selectedLanguageMap.put(languageCode, languageEntity);
        } else {
            selectedLanguageMap.remove(languageCode);
        }

        mRepository.setSelectedLanguages(selectedLanguageMap);
    }

    @Override
    public void clearLanguagesCache() {
        mRepository.clearLanguagesCache();
    }

    @Override
    public Single<List<LanguageDomain>> getLanguages() {
        // The mapping runs inside the Single, so it happens on whichever scheduler the subscriber
        // chooses.
        return mRepository.getLanguages().map(OrderLanguagesDomainMapper::mapLanguageEntityListToLanguageDomainList);
    }

    @Override
    public HashMap<String, LanguageDomain> getSelectedLanguages() {
        // Builds a new map with the same keys and new LanguageDomain values, so callers can change
        // the result without touching the repository's map.
        HashMap<String, LanguageDomain> result = new HashMap<>();

        HashMap<String, LanguageEntity> selectedLanguages = mRepository.getSelectedLanguages();

        //noinspection ConstantConditions
        for (Map.Entry<String, LanguageEntity> languageEntityEntry : selectedLanguages.entrySet()) {
            LanguageEntity languageEntity = languageEntityEntry.getValue();
            LanguageDomain languageDomain = OrderLanguagesDomainMapper.mapLanguageEntityToLanguageDomain(languageEntity);
            result.put(languageEntityEntry.getKey(), languageDomain);
        }

        return result;
    }
}
