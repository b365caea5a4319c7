/*
 * Gson deserializer that maps a card-type JSON string onto the CardTypeResponseEntity enum,
 * falling back to UNDEFINED for any string or number it does not recognise.
 */
package com.welroto.api.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.welroto.api.dto.CardListResponseEntity;

import java.lang.reflect.Type;

public class CardTypeDeserializer implements JsonDeserializer<CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity> {

    @Override
    public CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity deserialize(JsonElement json,
                                                                                        Type typeOfT,
                                                                                        JsonDeserializationContext context) {

        // An object or array is rejected with JsonParseException, which propagates out of Gson's
        // parse of the whole response. An unknown primitive only falls through to UNDEFINED.
        if (!json.isJsonPrimitive()) throw new JsonParseException("Wrong type");

        // toString returns the JSON text, so a string keeps its quotes: "VISA" with quotes becomes
        // VISA after the replace. Matching is case-sensitive, so visa, or a number such as 5, ends
        // as UNDEFINED.
        String string = json.toString();
        if (null != string) {
            string = string.replace("\"", "");
            switch (string) {
                case "VISA":
                    return CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity.VISA;
                case "MASTERCARD":
                    return CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity.MASTERCARD;
                case "MIR":
                    return CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity.MIR;
                case "MAESTRO":
                    return CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity.MAESTRO;
                default:
                    return CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity.UNDEFINED;
            }
        }
        return CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity.UNDEFINED;
    }
}
