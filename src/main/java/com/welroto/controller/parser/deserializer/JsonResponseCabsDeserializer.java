/*
 * Builds a ResponseCabsEntity from the whole JSON object with a plain Gson. It then sets the
 * entity's time from "ctime", cut at the first dot. When the price is not negative, it wraps the
 * price and the currency into a PriceEntity stored as the cost.
 */
package com.welroto.controller.parser.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welroto.model.entity.CurrencyEntity;
import com.welroto.model.entity.PriceEntity;
import com.welroto.model.entity.ResponseCabsEntity;

import java.lang.reflect.Type;

public class JsonResponseCabsDeserializer extends BaseJsonDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseResponseCabs(json, typeOfT, context);
    }


    public ResponseCabsEntity parseResponseCabs(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The type is not generic, so this token stands for the class itself.
        Type collectionType = new TypeToken<ResponseCabsEntity>() {
        }.getType();
        Gson gson = new Gson();

        ResponseCabsEntity responseCabsEntity = gson.fromJson(json, collectionType);
        // "ctime" must be present; a value such as "12:00:05.123" is stored as "12:00:05".
        String date = json.getAsJsonObject().get("ctime").getAsString().split("\\.")[0];
        responseCabsEntity.setTime(date);

        CurrencyEntity currencyEntity = new CurrencyEntity(responseCabsEntity.getCurrency(),
                responseCabsEntity.getCurrencySymbol());
        float price = responseCabsEntity.getPrice();
        // Zero still builds a cost, for example price 0 with the reply's currency and symbol. A
        // negative price leaves the cost unset.
        if (price >= 0) {
            PriceEntity priceEntity = new PriceEntity();
            priceEntity.setPrice(price);
            priceEntity.setCurrency(currencyEntity);
            responseCabsEntity.setCost(priceEntity);
        }
        return responseCabsEntity;
    }
}
