/*
 * Maps the "contacts" array of a JSON reply into ContactChatEntity objects with a plain Gson. It
 * then walks the same array again, pairing elements and entities by position. Each contact's last
 * message date is set from its "ctime" field, cut at the first dot.
 */
package com.welroto.controller.parser.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welroto.model.entity.ContactChatEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonContactDeserializer extends BaseJsonDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseContacts(json, typeOfT, context);
    }

    public List<ContactChatEntity> parseContacts(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The reply must be an object with a "contacts" array; otherwise this line throws.
        JsonArray array = json.getAsJsonObject().get("contacts").getAsJsonArray();

        Type collectionType = new TypeToken<ArrayList<ContactChatEntity>>() {
        }.getType();
        Gson gson = new Gson();
        List<ContactChatEntity> contacts = gson.fromJson(json.getAsJsonObject().get("contacts"), collectionType);

        int counterContact = 0;
        for (JsonElement jsonContact : array) {
            // Keeps only the text before the first dot, so "12:00:05.123" becomes "12:00:05".
            // Every contact must have "ctime", or get returns null and this line throws.
            String dateString = jsonContact.getAsJsonObject().get("ctime").getAsString().split("\\.")[0];
            contacts.get(counterContact).setLastMessageDate(dateString);
            counterContact++;
        }
        return contacts;
    }
}
