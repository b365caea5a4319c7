/*
 * Lets Gson read booleans written either as true/false or as numbers, where only the number 1
 * means true.
 */
package com.welroto.modules.utils.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class IntToBooleanDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserializeBoolean(json, typeOfT, context);
    }

    public Boolean deserializeBoolean(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Objects, arrays and JSON null are not primitives, so they are rejected with
        // JsonParseException.
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("Wrong boolean");
        }

        JsonPrimitive primJson = json.getAsJsonPrimitive();

        if (primJson.isBoolean()) {
            return primJson.getAsBoolean();
        } else {
            // Any other number gives false, so both 0 and 2 are false; the string "1" is parsed by
            // getAsInt, and non-numeric text throws NumberFormatException.
            return primJson.getAsInt() == 1;
        }
    }
}
