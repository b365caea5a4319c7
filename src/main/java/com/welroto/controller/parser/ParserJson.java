/*
 * Reads typed values out of Gson JSON trees without throwing. Each field getter returns a fixed
 * fallback when the field is missing, JSON null or not convertible. The whole-text helpers parse
 * the JSON and return null or false instead of failing. Subclasses use the protected helpers on
 * raw response strings, and the static ones are called directly, as ParserJsonChat does.
 */
package com.welroto.controller.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParserJson {

    /**
     * Returns an empty string for a missing field, a JSON null, or a value that getAsString
     * rejects, such as a nested object.
     */
    public static String getString(String fieldName, JsonObject object){
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsString();
            } else {
                return "";
            }
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Same fallback rules as getString, with false as the fallback.
     */
    public boolean getBoolean(String fieldName, JsonObject object){
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsBoolean();
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * Like getBoolean, but the caller picks the fallback.
     */
    public boolean getBooleanOrDefault(String fieldName, JsonObject object, boolean defaultValue) {
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsBoolean();
            }
        } catch (RuntimeException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Treats the field as a number: 1 gives true, while 0, 2 or a missing field give false; a JSON
     * true is not numeric, so it also gives false.
     */
    public boolean getFlag(String fieldName, JsonObject object){
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsInt() == 1;
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * Returns 0 when the field is missing, null or not numeric, so a stored 0 cannot be told apart
     * from an absent value.
     */
    public long getLong(String fieldName, JsonObject object){
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsLong();
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return 0;
    }

    /**
     * Uses -1 as the fallback instead of 0, so callers can tell a stored 0 from an absent value.
     */
    public long getLongOrNegative(String fieldName, JsonObject object) {
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsLong();
            }
        } catch (RuntimeException e) {
            return -1;
        }
        return -1;
    }

    /**
     * Falls back to 0, like getLong.
     */
    public int getInt(String fieldName, JsonObject object){
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsInt();
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return 0;
    }

    public double getDouble(String fieldName, JsonObject object) {
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsDouble();
            }
        } catch (RuntimeException e) {
            return 0.;
        }
        return 0.;
    }

    public float getFloat(String fieldName, JsonObject object){
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsFloat();
            }
        } catch (RuntimeException e) {
            return 0f;
        }
        return 0f;
    }

    /**
     * Float counterpart of getLongOrNegative, with -1f as the fallback.
     */
    public float getFloatOrNegative(String fieldName, JsonObject object) {
        try {
            if (object.has(fieldName) && !object.get(fieldName).isJsonNull()){
                return object.get(fieldName).getAsFloat();
            }
        } catch (RuntimeException e) {
            return -1f;
        }
        return -1f;
    }

    /**
     * Returns null, not an empty list, when the field is missing or null, because Gson yields null
     * for a null element; a value that is not an array throws.
     */
    public List<String> getStringList(String fieldName, JsonObject object) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(List.class, new JsonDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return toStringList(json, typeOfT, context);
            }

            // Converts each array element to its string, writing an empty string for null elements
            // or ones getAsString rejects, so the list keeps the array's length.
            public List toStringList(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                List<String> stringList = new ArrayList<>();
                for (JsonElement jsonElement : json.getAsJsonArray()) {
                    try {
                        stringList.add(jsonElement != null && !jsonElement.isJsonNull() ? jsonElement.getAsString() : "");
                    } catch (Exception e) {
                        stringList.add("");
                    }
                }
                return stringList;
            }
        });
        Gson gson = builder.create();
        Type type = new TypeToken<List<String>>(){}.getType();
        return gson.fromJson(object.get(fieldName), type);
    }

    /**
     * Parses the whole text on each call. Returns false for malformed JSON, for empty input that
     * Gson reads as null, or for a top-level value that is not an object.
     */
    protected boolean containsKey(String json, String key) {
        try {
            Gson gson = new Gson();
            JsonObject object = gson.fromJson(json, JsonObject.class);
            return object != null && object.has(key);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * True only when the text parses to a JSON object; arrays, primitives and malformed text give
     * false.
     */
    public static boolean isValidJson(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, JsonObject.class) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Returns null for malformed text or a missing key, but a key holding JSON null yields a
     * JsonNull element, not null.
     */
    public static JsonElement getJsonElement(String json, String key) {
        try {
            Gson gson = new Gson();
            JsonObject object = gson.fromJson(json, JsonObject.class);
            if (object != null && object.has(key)) {
                return object.get(key);
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns null when the key is absent or holds an array, a primitive or JSON null.
     */
    public static JsonObject getJsonObject(String json, String key) {
        JsonElement element = getJsonElement(json, key);
        if (element != null && element.isJsonObject()) {
            return element.getAsJsonObject();
        } else {
            return null;
        }
    }

    /**
     * Same parse as isValidJson, but returns the object itself, or null.
     */
    public static JsonObject parseJsonObject(String json) {
        try {
            Gson gson = new Gson();
            JsonObject object = gson.fromJson(json, JsonObject.class);
            if (object != null && object.isJsonObject()){
                return object;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    protected JsonArray getJsonArray(String json, String key) {
        JsonElement element = getJsonElement(json, key);
        if (element != null && element.isJsonArray()) {
            return element.getAsJsonArray();
        } else {
            return null;
        }
    }

    /**
     * Null unless the key holds a string, number or boolean; JSON null does not count as a
     * primitive here.
     */
    protected JsonPrimitive getJsonPrimitive(String json, String key) {
        JsonElement element = getJsonElement(json, key);
        if (element != null && element.isJsonPrimitive()) {
            return element.getAsJsonPrimitive();
        } else {
            return null;
        }
    }
}
