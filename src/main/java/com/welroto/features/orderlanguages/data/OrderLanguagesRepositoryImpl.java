/*
 * Keeps the user's language choice in a feature cache as a parcelable list, and fetches the full
 * list of languages from the order API. The constructor seeds the cache with the given defaults
 * only when nothing is stored yet, so an earlier choice survives a new instance. Callers get and
 * set the selection as a map keyed by language code. It is saved as a plain list of that map's
 * values.
 */
package com.welroto.features.orderlanguages.data;

import android.os.Parcelable;

import com.welroto.api.OrderApi;
import com.welroto.api.dto.LanguagesListResponseEntity;
import com.welroto.features.orderlanguages.data.dto.LanguageEntity;
import com.welroto.features.orderlanguages.data.dto.OrderLanguagesEntityMapper;
import com.welroto.features.orderlanguages.domain.OrderLanguagesRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.util.ConfigurationUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderLanguagesRepositoryImpl implements OrderLanguagesRepository {
    private static final String KEY_SELECTED_LANGUAGES = "KEY_SELECTED_LANGUAGES";

    private final OrderApi mCreateOrderApi;
    private final PreferenceManager mPreferenceManager;
    private final FeatureCache mFeatureCache;

    public OrderLanguagesRepositoryImpl(PreferenceManager preferenceManager,
                                        OrderApi createOrderApi,
                                        FeatureCache featureCache, List<LanguageEntity> defaultLanguages) {
        mCreateOrderApi = createOrderApi;
        mPreferenceManager = preferenceManager;
        mFeatureCache = featureCache;
        // Seeding happens only in the constructor. Later reads rely on the key already being
        // there, or on the empty-list default in getSelectedLanguages.
        if (!mFeatureCache.contains(KEY_SELECTED_LANGUAGES)) {
            mFeatureCache.putParcelableList(KEY_SELECTED_LANGUAGES, new ArrayList<Parcelable>(defaultLanguages));
        }
    }

    @Override
    public void clearLanguagesCache() {
        // Clears the whole feature cache, not just the selection key. Afterwards
        // getSelectedLanguages returns an empty map until something is saved again, because the
        // defaults are written only by the constructor.
        mFeatureCache.clear();
    }

    @Override
    public Single<List<LanguageEntity>> getLanguages() {
        // Sends the stored user token and the current configuration language.
        // firstElement().toSingle() takes the first response only, and fails with
        // NoSuchElementException if the source completes without emitting one.
        return mCreateOrderApi.getLanguages(mPreferenceManager.getUserToken(), ConfigurationUtils.getLanguage())
                .map(LanguagesListResponseEntity::getLanguages)
                .firstElement()
                .toSingle()
                .map(OrderLanguagesEntityMapper::mapLanguageResponseEntityListToLanguageEntityList);
    }

    @Override
    public HashMap<String, LanguageEntity> getSelectedLanguages() {
        ArrayList<LanguageEntity> languages = mFeatureCache.getOrDefault(KEY_SELECTED_LANGUAGES, new ArrayList<>());
        HashMap<String, LanguageEntity> languageEntityHashMap = new HashMap<>();
        // Entries that share a code overwrite each other, last one winning. A stored list of three
        // entries where two have the same code gives a map of two.
        for (LanguageEntity languageEntity : languages) {
            languageEntityHashMap.put(languageEntity.getCode(), languageEntity);
        }
        return languageEntityHashMap;
    }

    @Override
    public void setSelectedLanguages(HashMap<String, LanguageEntity> selectedLanguages) {
        // The saved list follows HashMap iteration order, not the order in which languages were
        // chosen.
        mFeatureCache.putParcelableList(KEY_SELECTED_LANGUAGES, new ArrayList<Parcelable>(selectedLanguages.values()));
    }
}
