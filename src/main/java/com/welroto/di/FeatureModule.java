/*
 * Holds a FeatureCache passed in at construction and exposes it through a package-private getter
 * to its provider factory.
 */
package com.welroto.di;

import com.welroto.modules.core.modules.persistance.FeatureCache;

public class FeatureModule {

    private final FeatureCache featureCache;

    public FeatureModule(FeatureCache featureCache) {
        this.featureCache = featureCache;
    }

    FeatureCache getFeatureCache() {
        return featureCache;
    }
}
