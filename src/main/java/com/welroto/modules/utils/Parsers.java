/*
 * Checks whether a Gson JsonObject has a key, and pulls a nested JSON object out of raw JSON text
 * by key.
 */
package com.welroto.modules.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welroto.controller.parser.ParserJson;

public final class Parsers {

    private Parsers() {
        //not initialized
    }

    public static boolean hasMember(final JsonObject obj, final String key) {
        boolean result = false;
        try {
            if (obj != null && obj.has(key)) {
                result = true;
            }
        } catch (RuntimeException e) {
            // a failed lookup counts as a missing member
        }
        return result;
    }

    public static JsonObject parseJsonObject(final String jsonData, final String key) {
        JsonElement jsonElement = ParserJson.getJsonElement(jsonData, key);
        // Returns null when ParserJson finds no element or when the element is an array, a
        // primitive or JSON null.
        return jsonElement != null && jsonElement.isJsonObject() ? jsonElement.getAsJsonObject() : null;
    }

}
