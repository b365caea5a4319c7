/*
 * Creates the persistence bindings: PreferenceManager and BaseResourceManager are built around the
 * supplied Context, while the Cache and CardsDao implementations take no arguments. Each method
 * constructs a new object per call, and the module holds no state.
 */
package com.welroto.di;

import android.content.Context;

import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.CardsDao;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.persistance.BaseResourceManagerImpl;
import com.welroto.modules.persistance.CacheImpl;
import com.welroto.modules.persistance.CardsDaoImpl;
import com.welroto.modules.persistance.PreferenceManagerImpl;

public class PersistenceModule {

    PreferenceManager providePreferenceManager(Context context) {
        return new PreferenceManagerImpl(context);
    }

    BaseResourceManager provideBaseResourceManager(Context context) {
        return new BaseResourceManagerImpl(context);
    }

    /**
     * Returns the persistence Cache interface, which is unrelated to the okhttp3.Cache used on the
     * network side.
     */
    Cache provideCache() {
        return new CacheImpl();
    }

    CardsDao provideCardsDao() {
        return new CardsDaoImpl();
    }
}
