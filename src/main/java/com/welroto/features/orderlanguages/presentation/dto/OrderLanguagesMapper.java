/*
 * Converts language records between three types: the core feature module's Language, the
 * presentation Language, and LanguageDomain. Each list method builds a new ArrayList by applying
 * the matching single-item mapper in input order. Mapping into the presentation type always passes
 * true as the third constructor argument, and mapping out of it copies only code and name, so that
 * flag is dropped.
 */
package com.welroto.features.orderlanguages.presentation.dto;

import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;

import java.util.ArrayList;
import java.util.List;

public final class OrderLanguagesMapper {

    /**
     * A null list throws NullPointerException at the loop, and an empty list gives an empty new
     * list.
     */
    public static List<Language> mapLanguageFeatureListToLanguageList(List<com.welroto.modules.core.features.orderlanguages.Language> languageList) {
        List<Language> list = new ArrayList<>();
        for (com.welroto.modules.core.features.orderlanguages.Language language : languageList) {
            list.add(mapLanguageFeatureToLanguage(language));
        }
        return list;
    }

    public static Language mapLanguageFeatureToLanguage(com.welroto.modules.core.features.orderlanguages.Language language) {
        return new Language(language.getCode(), language.getName(), true);
    }

    public static List<LanguageDomain> mapLanguageListToLanguageDomainList(List<Language> languageList) {
        List<LanguageDomain> list = new ArrayList<>();
        for (Language language : languageList) {
            list.add(mapLanguageToLanguageDomain(language));
        }
        return list;
    }

    public static List<com.welroto.modules.core.features.orderlanguages.Language> mapLanguageListToLanguageFeatureList(List<Language> languageList) {
        List<com.welroto.modules.core.features.orderlanguages.Language> list = new ArrayList<>();
        for (Language language : languageList) {
            list.add(mapLanguageToLanguageFeature(language));
        }
        return list;
    }

    public static LanguageDomain mapLanguageToLanguageDomain(Language language) {
        return new LanguageDomain(language.getCode(), language.getName());
    }

    public static com.welroto.modules.core.features.orderlanguages.Language mapLanguageToLanguageFeature(Language language) {
        return new com.welroto.modules.core.features.orderlanguages.Language(language.getCode(), language.getName());
    }

    /**
     * Holds only static methods, so the private constructor keeps the class from being
     * instantiated.
     */
    private OrderLanguagesMapper() {
    }
}
