/*
 * View-model key-value cache that stores each value under the feature identifier followed by the
 * caller's key, so setFeatureIdentifier must run before any put or get, as the base screens'
 * getFeatureCache does. extractState writes the prefixed keys and a Bundle of the values into
 * saved state; restoreState reads them back, but only into an empty cache. get casts to the
 * caller's type, and getOrDefault treats a missing entry as the default.
 */
package com.welroto.modules.base;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.os.Parcelable;

import com.welroto.di.FeatureIndentifier;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FeatureCacheImpl extends ViewModel implements FeatureCache {

    private Map<String, Object> cache = Collections.synchronizedMap(new ConcurrentHashMap<>());
    private String featureId;

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public void setFeatureIdentifier(FeatureIndentifier identifier) {
        // With no identifier set, string concatenation makes the prefix "null".
        this.featureId = identifier.getIdentifier();
    }

    @Override
    public Bundle extractState(Bundle state) {
        Set<String> keys = cache.keySet();
        // The saved keys are already prefixed, and the "KEYS"/"DATA" names carry the identifier
        // too, so several features' caches can share one bundle.
        state.putStringArrayList("KEYS" + featureId, new ArrayList<>(keys));
        Bundle stateBundle = toBundle(cache);
        state.putBundle("DATA" + featureId, stateBundle);
        return state;
    }

    @Override
    public boolean contains(String key) {
        return cache.containsKey(prefixKey(key));
    }

    /**
     * Remove cache item
     *
     * @param key the key to remove.
     */
    @Override
    public void remove(String key) {
        cache.remove(prefixKey(key));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        final Object data = cache.get(prefixKey(key));
        if (data == null) {
            return null;
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException where the caller
        // uses the result.
        return (T) data;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A non-empty cache means the view model outlived the recreation, so its in-memory data is
        // kept rather than replaced by the saved copy.
        if (cache.isEmpty() && null != savedInstanceState) {
            ArrayList<String> keys = savedInstanceState.getStringArrayList("KEYS" + featureId);
            Bundle cacheBundle = savedInstanceState.getBundle("DATA" + featureId);
            if (null != keys && null != cacheBundle) {
                // Saved keys are used as stored, with no second prefix, so later gets with the
                // caller's key find them.
                for (String key : keys) {
                    if (cacheBundle.containsKey(key)) {
                        Object object = cacheBundle.get(key);
                        if (null != object) {
                            cache.put(key, object);
                            Timber.v("key = %s, value = %s", key, object.getClass().toString());
                        }
                    }
                }

            }
        }
    }

    @Override
    public void putBoolean(String key, boolean data) {
        cache.put(prefixKey(key), data);
    }

    @Override
    public void putInt(String key, int data) {
        cache.put(prefixKey(key), data);
    }

    @Override
    public void putParcelable(String key, Parcelable data) {
        cache.put(prefixKey(key), data);
    }

    @Override
    public void putParcelableList(String key, ArrayList<Parcelable> data) {
        cache.put(prefixKey(key), data);
    }

    @Override
    public void putString(String key, String data) {
        cache.put(prefixKey(key), data);
    }

    /**
     * Each value is stored by its runtime type: putInt's boxed Integer goes to putInt, and an
     * ArrayList is stored as a parcelable list; a value of another type is only logged.
     */
    private Bundle toBundle(Map<String, Object> data) {
        Bundle bundle = new Bundle();
        Set<Map.Entry<String, Object>> keyValues = data.entrySet();
        for (Map.Entry<String, Object> entry : keyValues) {
            String key = entry.getKey();
            Object object = entry.getValue();
            if (object instanceof String) {
                bundle.putString(key, (String) object);
            }
            if (object instanceof Boolean) {
                bundle.putBoolean(key, (boolean) object);
            }
            if (object instanceof Float) {
                bundle.putFloat(key, (float) object);
            }
            if (object instanceof Integer) {
                bundle.putInt(key, (int) object);
            }
            if (object instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) object);
            }
            if (object instanceof ArrayList<?>) {
                bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) object);
            }
            Timber.v("key = %s, value = %s", key, object.getClass().toString());
        }

        return bundle;

    }

    private String prefixKey(String key) {
        // For identifier "abc" and key "count" the stored key is "abccount".
        return featureId + key;
    }

    @Override
    public <T> T getOrDefault(String key, T defaultValue) {
        // A stored value that is missing gives defaultValue.
        T object = get(key);
        return object == null ? defaultValue : object;
    }
}
