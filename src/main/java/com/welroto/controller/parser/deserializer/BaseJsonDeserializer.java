/*
 * Returns a JSON field as a string for Gson deserializers, falling back to an empty string when
 * the value is missing, null or cannot be read as a string.
 */
package com.welroto.controller.parser.deserializer;

import com.google.gson.JsonObject;

public class BaseJsonDeserializer {

    public String getStringOrEmpty(String textField, JsonObject jobj) {
        try {
            if (jobj.has(textField) && !jobj.get(textField).isJsonNull()) {
                return jobj.get(textField).getAsString();
            } else {
                return "";
            }
        } catch (RuntimeException e) {
            return "";
        }
    }

}
