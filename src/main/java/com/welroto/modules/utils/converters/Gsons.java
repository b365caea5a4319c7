/*
 * Creates Gson instances: createGson reads booleans through IntToBooleanDeserializer, while toJson
 * serializes with a plain Gson and returns null for a null object.
 */
package com.welroto.modules.utils.converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class Gsons {

    private Gsons() {
        // not initialized
    }

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        IntToBooleanDeserializer deserializer = new IntToBooleanDeserializer();
        // Both the boxed and the primitive type are registered, because Gson matches adapters by
        // exact type and primitive boolean fields would otherwise skip the deserializer.
        builder.registerTypeAdapter(Boolean.class, deserializer);
        builder.registerTypeAdapter(boolean.class, deserializer);
        return builder.create();
    }

    public static String toJson(Object object) {
        if (object != null) {
            return new GsonBuilder().create().toJson(object);
        }
        return null;
    }

    /**
     * Runtime retention keeps this field marker readable through reflection.
     */
    @Target(value = {ElementType.FIELD})
    @Retention(value = RetentionPolicy.RUNTIME)
    public @interface RequiredField {

    }
}
