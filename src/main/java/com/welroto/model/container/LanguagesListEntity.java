/*
 * Holds language entities and derives views from them: it marks entries selected from a
 * comma-separated code string and maps the list to codes, localized names or the selected entries.
 * The mapping helpers run RxJava Flowable chains synchronously with blockingGet, so each call
 * returns a new list on the calling thread. A null list gives an empty, immutable list.
 */
package com.welroto.model.container;

import android.text.TextUtils;

import com.welroto.model.entity.LanguageEntity;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

public class LanguagesListEntity extends EntityListContainer<LanguageEntity> {

    /**
     * Splits on commas without trimming, so "en, de" compares the second code as " de". A match
     * only sets selection and nothing is cleared here, so earlier selections stay.
     */
    public void selectByCodes(String languageCodes) {
        if (!TextUtils.isEmpty(languageCodes) && items != null) {
            String[] codes = languageCodes.split(",");
            for (LanguageEntity item : items) {
                for (String code : codes) {
                    if (code.equals(item.getCode())) {
                        item.setSelected();
                    }
                }
            }
        }
    }

    public List<String> getCodes() {
        return mapAll(items, new CodeMapper());
    }

    public List<String> getLocalizedNames() {
        return mapAll(items, new LocalizedNameMapper());
    }

    /**
     * Uses an identity mapper, so the result is the selected entities themselves, in list order.
     */
    public List<LanguageEntity> getSelected() {
        return mapSelected(items, new Function<LanguageEntity, LanguageEntity>() {
            @Override
            public LanguageEntity apply(LanguageEntity languageEntity) {
                return languageEntity;
            }
        });
    }

    private <T, E> List<E> mapAll(Iterable<T> iterable, Function<T, E> mapper) {
        if (iterable == null) return Collections.emptyList();
        return Flowable.fromIterable(iterable)
                .map(mapper)
                .toList()
                .blockingGet();
    }

    /**
     * The filter casts each element to LanguageEntity, so this helper works only for iterables of
     * that type.
     */
    private <T, E> List<E> mapSelected(Iterable<T> iterable, Function<T, E> mapper) {
        if (iterable == null) return Collections.emptyList();
        return Flowable.fromIterable(iterable)
                .filter(new Predicate<T>() {
                    @Override
                    public boolean test(T t) {
                        return ((LanguageEntity)t).isSelected();
                    }
                })
                .map(mapper)
                .toList()
                .blockingGet();
    }

    static class SelfNameMapper implements Function<LanguageEntity, String> {
        @Override
        public String apply(LanguageEntity languageEntity) {
            return languageEntity.getSelfName();
        }
    }

    static class CodeMapper implements Function<LanguageEntity, String> {
        @Override
        public String apply(LanguageEntity languageEntity) {
            return languageEntity.getCode();
        }
    }

    static class LocalizedNameMapper implements Function<LanguageEntity, String> {
        @Override
        public String apply(LanguageEntity languageEntity) {
            return languageEntity.getLocalizedName();
        }
    }
}
