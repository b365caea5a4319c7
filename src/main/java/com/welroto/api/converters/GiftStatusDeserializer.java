/*
 * Gson deserializer that turns the gift status string into GiftStatusResponseEntity, returning
 * HIDDEN for any value it cannot map.
 */
package com.welroto.api.converters;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.welroto.api.dto.GiftResponseEntity;

import java.lang.reflect.Type;

public class GiftStatusDeserializer implements JsonDeserializer<GiftResponseEntity.GiftStatusResponseEntity> {

    private static final String STATUS_AVAILABLE = "available";
    private static final String STATUS_HIDDEN = "hidden";
    private static final String STATUS_INSTANT = "instant";

    @Override
    public GiftResponseEntity.GiftStatusResponseEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Unlike CardTypeDeserializer, this one returns HIDDEN for an object or array instead of
        // throwing. For a string, toString keeps the quotes, so "instant" with quotes becomes
        // instant, and an empty string ends up empty and lands on HIDDEN.
        if (json.isJsonPrimitive() && !TextUtils.isEmpty(json.toString())) {
            String stringStatus = json.toString().replace("\"", "");
            return getGiftStatus(stringStatus);
        }
        return GiftResponseEntity.GiftStatusResponseEntity.HIDDEN;
    }

    private GiftResponseEntity.GiftStatusResponseEntity getGiftStatus(String stringStatus){
        switch (stringStatus) {
            case STATUS_AVAILABLE:
                return GiftResponseEntity.GiftStatusResponseEntity.AVAILABLE;
            case STATUS_INSTANT:
                return GiftResponseEntity.GiftStatusResponseEntity.INSTANT;
            // Placing hidden next to default gives the explicit value and unknown values one
            // shared result. Matching is case-sensitive, so Available maps to HIDDEN.
            case STATUS_HIDDEN:
            default:
                return GiftResponseEntity.GiftStatusResponseEntity.HIDDEN;
        }
    }

}
