/*
 * Key-value store contract with put, remove and a get typed by the caller; its Parcelable-specific
 * put and get are marked deprecated.
 */
package com.welroto.modules.core.modules.persistance;

import android.os.Parcelable;

public interface Cache {
    void remove(String key);
    void putObject(String key, Object value);
    @Deprecated void putParcelable(String key, Parcelable parcelable);
    <T> T get(String key);
    @Deprecated Parcelable getParcelable(String key);
}
