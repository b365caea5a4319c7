/*
 * Turns a JSON reply that holds a "messages" array into a list of MessageEntity. A plain Gson
 * first maps each element's fields by reflection. A second pass over the same array then sets
 * values that Gson cannot map directly: the message kind, the sender type and the delivered, read
 * and created times. Elements and entities are paired by their position, so both passes must walk
 * the array in the same order. A reply that is not an object, or has no "messages" key, yields an
 * empty list.
 */
package com.welroto.controller.parser.deserializer;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welroto.model.entity.MessageEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonChatDeserializer extends BaseJsonDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Delegates to parseMessages. The return type is Object because the raw JsonDeserializer
        // interface is implemented.
        return parseMessages(json, typeOfT, context);
    }

    public List<MessageEntity> parseMessages(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Starts out empty, so a reply without "messages" returns an empty list rather than null.
        List<MessageEntity> messageEntityList = new ArrayList<>();

        if (json.isJsonObject() && json.getAsJsonObject().has("messages")) {

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MessageEntity elements instead of generic maps.
            Type collectionType = new TypeToken<ArrayList<MessageEntity>>() {

            }.getType();
            Gson gson = new Gson();
            messageEntityList = gson.fromJson(json.getAsJsonObject().get("messages"), collectionType);

            // The counter matches the nth JSON element to the nth entity that Gson built from the
            // same array.
            int counter = 0;
            for (JsonElement message : json.getAsJsonObject().get("messages").getAsJsonArray()) {
                messageEntityList.get(counter).setTypeOfMessage(getMessageChannelType(message));
                // getStringOrEmpty turns an absent or null "delivered" value into "", and does the
                // same for "read" and "ctime" below.
                messageEntityList.get(counter).setDeliveredMessageDateTime(getStringOrEmpty("delivered", message.getAsJsonObject()));
                messageEntityList.get(counter).setReadDateTime(getStringOrEmpty("read", message.getAsJsonObject()));
                // The local read time starts out equal to the server's "read" value.
                messageEntityList.get(counter).setLocalReadDateTime(getStringOrEmpty("read", message.getAsJsonObject()));
                messageEntityList.get(counter).setSenderType(getSenderType(message));

                messageEntityList.get(counter).setMessageDateTime(getStringOrEmpty("ctime", message.getAsJsonObject()));
                counter++;
            }
        }
        return messageEntityList;
    }


    /**
     * Returns 2 for channel messages; otherwise 1 or 0 depending on which participant fields are null.
     */
    public int getMessageChannelType(JsonElement sourceMessage) {

        try {
            if (sourceMessage != null && sourceMessage.isJsonObject()) {
                // get returns null for an absent key, so both absence and JSON null are tested. A
                // non-null value in either channel field gives 2.
                if ((sourceMessage.getAsJsonObject().get("dstchannel") != null && !sourceMessage.getAsJsonObject().get("dstchannel").isJsonNull())
                        || (sourceMessage.getAsJsonObject().get("srcchannel") != null && !sourceMessage.getAsJsonObject().get("srcchannel").isJsonNull())) {
                    return 2;
                } else if (isNullOrMissing(sourceMessage.getAsJsonObject().get("dstcustomer")) || isNullOrMissing(sourceMessage.getAsJsonObject().get("srcdriver"))) {
                    // For example, {"srccustomer":7,"dstdriver":3} reaches this point because
                    // dstcustomer is missing, and returns 0. {"srccustomer":7} has no dstdriver
                    // and returns 1.
                    if (!isNullOrMissing(sourceMessage.getAsJsonObject().get("srccustomer")) && !isNullOrMissing(sourceMessage.getAsJsonObject().get("dstdriver"))) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    // Reached only when both dstcustomer and srcdriver are set, for example
                    // {"srcdriver":3,"dstcustomer":7}.
                    return 0;
                }
            }
        } catch (JsonSyntaxException e) {
            Log.d("CHATPARSER", e.getMessage());
        }

        // Input that is null or not an object, and a caught syntax error, also give 0.
        return 0;
    }


    /**
     * Treats an absent key (get returns null) and an explicit JSON null the same way.
     */
    private boolean isNullOrMissing(JsonElement element) {
        return element == null || element.isJsonNull();
    }


    /**
     * Checks the source fields in the order channel, customer, driver, and the first non-null one
     * wins. A message with both srccustomer and srcdriver is therefore "customer".
     */
    public String getSenderType(JsonElement sourceMessage){
        try {
            if (sourceMessage != null && sourceMessage.isJsonObject()) {
                if (sourceMessage.getAsJsonObject().get("srcchannel") != null && !sourceMessage.getAsJsonObject().get("srcchannel").isJsonNull()) {
                    return "channel";
                } else if (sourceMessage.getAsJsonObject().get("srccustomer") != null && !sourceMessage.getAsJsonObject().get("srccustomer").isJsonNull()) {
                    return "customer";
                } else if (sourceMessage.getAsJsonObject().get("srcdriver") != null && !sourceMessage.getAsJsonObject().get("srcdriver").isJsonNull()) {
                    return "driver";
                }
            }
        } catch (JsonSyntaxException e) {
            Log.d("CHATPARSER", e.getMessage());
        }

        // Returned when no source field is set or the input is not a JSON object.
        return null;
    }
}
