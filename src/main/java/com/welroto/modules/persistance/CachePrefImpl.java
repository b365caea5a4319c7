/*
 * Stores objects in SharedPreferences as JSON strings and reads them back. putObject wraps the
 * JSON from Gsons.toJson together with the object's runtime class name in an outer JSON object.
 * get parses that wrapper, loads the class by name and has Gson rebuild an instance of it. The
 * Parcelable methods delegate to the object methods.
 */
package com.welroto.modules.persistance;

import android.content.SharedPreferences;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.utils.converters.Gsons;

import logging.util.Logger;

import org.json.JSONObject;

public class CachePrefImpl implements Cache {

    private SharedPreferences preferences;

    public CachePrefImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        Object object = null;

        // An absent key gives null here, so obj is null, the resulting exception is caught and get
        // returns null.
        String json = preferences.getString(key, null);
        try {
            JsonObject obj = new Gson().fromJson(json, JsonObject.class);
            String data = obj.get("data").getAsString();
            String clazz = obj.get("className").getAsString();
            // The stored class name must still resolve; if it does not, the exception is logged
            // and null is returned.
            object = new GsonBuilder().create().fromJson(data, Class.forName(clazz));
        } catch (Exception e) {
            Logger.error(e);
        }

        return object == null ? null : (T) object;
    }

    @Override
    @Deprecated
    public Parcelable getParcelable(String key) {
        return get(key);
    }

    @Override
    public void putObject(String key, Object object) {
        try {
            String objectJson = Gsons.toJson(object);

            JSONObject objectWrapper = new JSONObject();
            objectWrapper.put("data", objectJson);
            // Recording the runtime class rather than the declared type lets get rebuild the
            // actual subclass; a null object fails before the write and is only logged.
            objectWrapper.put("className", object.getClass().getName());

            preferences.edit().putString(key, objectWrapper.toString()).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    @Deprecated
    public void putParcelable(String key, Parcelable object) {
        putObject(key, object);
    }

}
