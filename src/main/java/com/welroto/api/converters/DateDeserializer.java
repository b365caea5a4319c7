/*
 * Gson deserializer that turns a server date string into a Date. It cuts the text at the first dot
 * and then at the first plus sign, and parses what remains in the device's default time zone.
 */
package com.welroto.api.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server dates: "yyyy-MM-dd HH:mm:ss[.fff][+zz]"; fraction and offset are dropped as ParserJsonIglow does.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A JSON null arrives as JsonNull, which is not a primitive, so it yields null like any
        // object or array.
        if (json == null || !json.isJsonPrimitive()) return null;
        // "yyyy-MM-dd HH:mm:ss.fff+zz" keeps only the part before the dot; without a fraction, the
        // plus split removes the offset instead.
        String string = json.getAsString().split("\\.")[0].split("\\+")[0];
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(string);
        } catch (ParseException e) {
            // Unparseable text also yields null rather than an exception.
            return null;
        }
    }
}
