/*
 * Keeps cached values in a Bundle inside a retained fragment, so they survive configuration
 * changes while the fragment lives and are written to saved state when it is recreated.
 * newInstance supplies the starting Bundle as fragment arguments, and onCreate takes either those
 * arguments or the Bundle that onSaveInstanceState stored under one fixed key.
 */
package com.welroto.modules.persistance;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.welroto.modules.core.modules.persistance.Cache;

public class CacheFragment extends Fragment implements Cache {

    private Bundle arguments = new Bundle();

    public static CacheFragment newInstance(Bundle arguments) {
        CacheFragment fragment = new CacheFragment();
        fragment.setArguments(arguments);
        // Assigned to the field as well, so get and put work before onCreate has run.
        fragment.arguments = arguments;
        return fragment;
    }

    public static CacheFragment createEmpty() {
        return newInstance(new Bundle());
    }

    @Override
    public <T> T get(String key) {
        // Unchecked cast: asking for the wrong type throws ClassCastException where the caller
        // assigns the result.
        return (T) arguments.get(key);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        arguments.putParcelable(key, value);
    }

    @Override
    public void putObject(String key, Object value) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        arguments = savedInstanceState == null ? getArguments() : (Bundle) savedInstanceState.getParcelable("com.welroto.client.EXTRA_DATA");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("com.welroto.client.EXTRA_DATA", arguments);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Parcelable getParcelable(String key) {
        return arguments.getParcelable(key);
    }

    @Override
    public void remove(String key) {

    }

}
