/*
 * Key-value state store for a feature: typed put methods, a generic get and getOrDefault,
 * contains, remove and clear. It also writes its entries out through extractState into a given
 * Bundle, reads them back with restoreState from a saved Bundle, and can be tagged with a
 * FeatureIndentifier.
 */
package com.welroto.modules.core.modules.persistance;

import android.os.Bundle;
import android.os.Parcelable;

import com.welroto.di.FeatureIndentifier;

import java.util.ArrayList;

public interface FeatureCache {
    <T> T get(String key);
    <T> T getOrDefault(String key, T or);
    void remove(String key);
    void putParcelable(String key, Parcelable value);
    void putBoolean(String key, boolean value);
    void putInt(String key, int value);
    void putString(String key, String value);

    void putParcelableList(String key, ArrayList<Parcelable> parcelableArrayList);

    Bundle extractState(Bundle outState);
    void clear();

    void restoreState(Bundle savedState);

    boolean contains(String key);

    void setFeatureIdentifier(FeatureIndentifier featureIdentifier);
}
