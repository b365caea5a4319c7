package com.welroto.model.container;

import com.welroto.model.entity.LanguageEntity;

import io.reactivex.functions.Function;

class LanguagesListEntityClosure3 implements Function<LanguageEntity, String> {
    @Override
    public String apply(LanguageEntity languageEntity) {
        return languageEntity.getSelfName();
    }
}
