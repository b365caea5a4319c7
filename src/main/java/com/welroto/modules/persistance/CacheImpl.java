/*
 * In-memory key-value cache backed by a concurrent map; values last only as long as this instance.
 */
package com.welroto.modules.persistance;

import android.os.Parcelable;

import com.welroto.modules.core.modules.persistance.Cache;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheImpl implements Cache {

    /**
     * ConcurrentHashMap rejects null keys and values, so putting null throws NullPointerException
     * instead of storing it.
     */
    private Map<String, Object> cache = Collections.synchronizedMap(new ConcurrentHashMap<>());

    @Override
    @Deprecated
    public void putParcelable(String key, Parcelable value) {
        cache.put(key, value);
    }

    @Override
    @Deprecated
    public Parcelable getParcelable(String key) {
        return get(key);
    }

    @Override
    public void putObject(String key, Object value) {
        cache.put(key, value);
    }

    @Override
    public <T> T get(String key) {
        Object obj = cache.get(key);
        // The cast is unchecked; a mismatched T fails with ClassCastException where the caller
        // uses the result.
        return obj == null ? null : (T) obj;
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
    }

}
