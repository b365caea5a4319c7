/*
 * Static converters between the three language types: stored LanguageEntity, domain LanguageDomain
 * and presentation Language. Each single-item method copies code and name into a new object. Each
 * list method applies the single-item method element by element and fills a new ArrayList in the
 * same order. A null list or a null element fails with a NullPointerException when it is
 * dereferenced.
 */
package com.welroto.features.orderlanguages.domain.dto;

import com.welroto.features.orderlanguages.data.dto.LanguageEntity;
import com.welroto.features.orderlanguages.presentation.dto.Language;

import java.util.ArrayList;
import java.util.List;

public final class OrderLanguagesDomainMapper {
    public static List<Language> mapLanguageDomainListToLanguageList(List<LanguageDomain> languageDomains) {
        List<Language> result = new ArrayList<>();
        for (LanguageDomain languageDomain : languageDomains) {
            Language language = mapLanguageDomainToLanguage(languageDomain);
            result.add(language);
        }
        return result;
    }

    public static List<LanguageEntity> mapLanguageDomainListToLanguageEntityList(List<LanguageDomain> languageDomains) {
        List<LanguageEntity> result = new ArrayList<>();
        for (LanguageDomain languageDomain : languageDomains) {
            LanguageEntity languageEntity = mapLanguageDomainToLanguageEntity(languageDomain);
            result.add(languageEntity);
        }
        return result;
    }

    public static Language mapLanguageDomainToLanguage(LanguageDomain languageDomain) {
        // The result always starts unselected; the presenter sets the flag afterwards from the
        // stored selection map.
        return new Language(languageDomain.getCode(), languageDomain.getName(), false);
    }

    public static LanguageEntity mapLanguageDomainToLanguageEntity(LanguageDomain languageDomain) {
        // Any selection state is lost here, because an entity carries only code and name.
        return new LanguageEntity(languageDomain.getCode(), languageDomain.getName());
    }

    public static List<LanguageDomain> mapLanguageEntityListToLanguageDomainList(List<LanguageEntity> languageEntities) {
        List<LanguageDomain> result = new ArrayList<>();
        for (LanguageEntity languageEntity : languageEntities) {
            LanguageDomain languageDomain = mapLanguageEntityToLanguageDomain(languageEntity);
            result.add(languageDomain);
        }
        return result;
    }

    public static LanguageDomain mapLanguageEntityToLanguageDomain(LanguageEntity languageEntity) {
        return new LanguageDomain(languageEntity.getCode(), languageEntity.getName());
    }

    /**
     * The private constructor prevents instantiation; the class only holds static methods.
     */
    private OrderLanguagesDomainMapper() {
    }
}
