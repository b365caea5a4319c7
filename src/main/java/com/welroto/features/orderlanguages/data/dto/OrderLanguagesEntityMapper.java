/*
 * Turns language items from the API response into data-layer LanguageEntity objects, keeping only
 * the code and the localized name. The class cannot be instantiated, and both methods are static.
 */
package com.welroto.features.orderlanguages.data.dto;

import com.welroto.api.dto.LanguagesListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public final class OrderLanguagesEntityMapper {

    private OrderLanguagesEntityMapper() {
        /* не имеет смысла */
    }

    public static LanguageEntity mapLanguageResponseEntityToLanguageEntity(LanguagesListResponseEntity.LanguageResponseEntity languageResponseEntity) {
        return new LanguageEntity(languageResponseEntity.getCode(), languageResponseEntity.getLocalizedName());
    }

    /**
     * Builds a new list in the input's order, with one entity per response item. An empty input
     * gives an empty list, and a null input throws NullPointerException at the loop.
     */
    public static List<LanguageEntity> mapLanguageResponseEntityListToLanguageEntityList(List<LanguagesListResponseEntity.LanguageResponseEntity> languagesListResponseEntityList) {
        List<LanguageEntity> languageEntityList = new ArrayList<>();
        for (LanguagesListResponseEntity.LanguageResponseEntity languageResponseEntity : languagesListResponseEntityList) {
            languageEntityList.add(mapLanguageResponseEntityToLanguageEntity(languageResponseEntity));
        }
        return languageEntityList;
    }

}
